package com.ixrito.com.feng.model.privilege;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the privilege search list: a section title (no data), a brand (BrandSearchBean) or a
 * product (PrivilegeProductBean), told apart by the PrivilegeSearchAdapter item type.
 */
public class SearchResult implements MultiItemEntity {
    private final Object data;
    private final int itemType;

    public SearchResult(int itemType) {
        this(null, itemType);
    }

    public SearchResult(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
