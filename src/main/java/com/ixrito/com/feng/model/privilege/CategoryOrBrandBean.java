package com.ixrito.com.feng.model.privilege;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CategoryOrBrandBean implements MultiItemEntity {

    private int categoryIndex;
    private int brandIndex;
    private boolean isSelected;
    private CategoryInfoBean.CategoryListBean.BrandListBean brand;
    private String categoryName;
    private List<CategoryInfoBean.BannerListBean> bannerListBeans;
    private int layoutType;
    private int itemType;

    public int getCategoryIndex() {
        return categoryIndex;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setCategoryIndex(int categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public int getBrandIndex() {
        return brandIndex;
    }

    public void setBrandIndex(int brandIndex) {
        this.brandIndex = brandIndex;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public CategoryOrBrandBean(CategoryInfoBean.CategoryListBean.BrandListBean brand) {
        this.brand = brand;
        itemType = 1;
    }

    public CategoryOrBrandBean(String categoryName) {
        this.categoryName = categoryName;
        itemType = 0;
    }

    public CategoryOrBrandBean(List<CategoryInfoBean.BannerListBean> bannerListBeans) {
        this.bannerListBeans = bannerListBeans;
        itemType = 2;
    }

    public List<CategoryInfoBean.BannerListBean> getBannerListBeans() {
        return bannerListBeans;
    }

    public void setBannerListBeans(List<CategoryInfoBean.BannerListBean> bannerListBeans) {
        this.bannerListBeans = bannerListBeans;
    }

    public CategoryInfoBean.CategoryListBean.BrandListBean getBrand() {
        return brand;
    }

    public void setBrand(CategoryInfoBean.CategoryListBean.BrandListBean brand) {
        this.brand = brand;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
