/*
 * Result of a smart search: two flags plus a product. Nothing ties hasProduct to whether product
 * is actually set.
 */
package com.ixrito.com.feng.model;

import com.ixrito.common.model.GoodsInfo;

public class SmartSearchBean {

    private boolean isActivity;
    private boolean hasProduct;
    private GoodsInfo product;

    public boolean isActivity() {
        return isActivity;
    }

    /**
     * Named for the property "activity" to pair with isActivity, while the field keeps its is
     * prefix.
     */
    public void setActivity(boolean activity) {
        isActivity = activity;
    }

    public boolean isHasProduct() {
        return hasProduct;
    }

    public void setHasProduct(boolean hasProduct) {
        this.hasProduct = hasProduct;
    }

    public GoodsInfo getProduct() {
        return product;
    }

    public void setProduct(GoodsInfo product) {
        this.product = product;
    }

}
