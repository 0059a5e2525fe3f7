/*
 * Holds one price option of a top-up product as plain fields with getters and setters. Each setter
 * just replaces its field and each getter returns it, with no checks or conversion.
 */
package com.ixrito.com.feng.model;

/**
 * One price of a top-up product (privilegeserver/app/product/getProductInfo memberPriceList).
 */
public class MemberPriceBean {
    private String productId;
    private String productName;
    /** the member type this price belongs to, one of memberTypeList */
    private String memberType;
    /** e.g. "1个月" */
    private String duration;
    /**
     * price and originalPrice are text as received, so comparing or subtracting them needs a parse
     * by the caller.
     */
    private String price;
    private String originalPrice;
    /**
     * Free text for this option, stored unchanged and null until set.
     */
    private String useNotice;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }
}
