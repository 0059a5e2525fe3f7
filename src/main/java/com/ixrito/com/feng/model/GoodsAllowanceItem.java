/*
 * Plain holder for one allowance good. Prices, amounts and sales are all strings and are never
 * parsed here. The five booleans default to false and the list field defaults to null until set.
 * Getters return the held objects themselves.
 */
package com.ixrito.com.feng.model;

import java.util.List;

/**
 * A good bought with the shopping allowance (productserver/taoCash/products, …/detail).
 */
public class GoodsAllowanceItem {
    /** the allowance product id (taocashPid) */
    private String id;
    /**
     * Kept apart from id, which is the allowance product id.
     */
    private String itemId;
    private String itemUrl;
    private String platform;
    private String title;
    private String pictUrl;
    /**
     * Stored as given. The setter keeps the caller's list itself, and the field stays null when
     * never set.
     */
    private List<String> smallImages;
    private String shopId;
    private String shopTitle;
    /**
     * origPrice, showPrice and couponAmount are decimal text. A caller that wants to compute with
     * them must parse them and handle an empty or non-numeric value.
     */
    private String origPrice;
    private String showPrice;
    private String couponAmount;
    /** allowance used by one purchase */
    private String subsidy;
    private String sales;
    /**
     * A second sales figure next to sales. Both are text, and either may be unset.
     */
    private String tbSalesVolume;
    /** the user has already paid for it */
    private boolean hasPay;
    /**
     * hasLimit, hasDayLimit and hasDayPersonLimit are false unless set, so a missing value reads
     * as no limit.
     */
    private boolean hasLimit;
    private boolean hasDayLimit;
    private boolean hasDayPersonLimit;
    /** worked out by the list, not sent */
    private boolean availd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public void setSmallImages(List<String> smallImages) {
        this.smallImages = smallImages;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(String showPrice) {
        this.showPrice = showPrice;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public void setSubsidy(String subsidy) {
        this.subsidy = subsidy;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getTbSalesVolume() {
        return tbSalesVolume;
    }

    public void setTbSalesVolume(String tbSalesVolume) {
        this.tbSalesVolume = tbSalesVolume;
    }

    /**
     * Boolean getters use the isXxx form, so the bean property name stays hasPay.
     */
    public boolean isHasPay() {
        return hasPay;
    }

    public void setHasPay(boolean hasPay) {
        this.hasPay = hasPay;
    }

    public boolean isHasLimit() {
        return hasLimit;
    }

    public void setHasLimit(boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public boolean isHasDayLimit() {
        return hasDayLimit;
    }

    public void setHasDayLimit(boolean hasDayLimit) {
        this.hasDayLimit = hasDayLimit;
    }

    public boolean isHasDayPersonLimit() {
        return hasDayPersonLimit;
    }

    public void setHasDayPersonLimit(boolean hasDayPersonLimit) {
        this.hasDayPersonLimit = hasDayPersonLimit;
    }

    /**
     * Named isAvaild after the field availd. Its bean property is therefore availd, and callers
     * must use that spelling.
     */
    public boolean isAvaild() {
        return availd;
    }

    public void setAvaild(boolean availd) {
        this.availd = availd;
    }
}
