package com.ixrito.common.model;

/**
 * One goods category as the category list sends it; each becomes a tab (title, material id, icon).
 */
public class CategoryInfo {
    private String category;
    private String materialId;
    private String img;

    public String getCategory() {
        return category;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getImg() {
        return img;
    }

    @Override
    public String toString() {
        return "CategoryInfo{category='" + category + "', materialId='" + materialId + "', img='" + img + "'}";
    }
}
