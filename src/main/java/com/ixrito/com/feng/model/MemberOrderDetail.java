/*
 * Plain holder for one privilege product. The product type and every price are strings, and the
 * lists are stored and returned as given, with no copy. buyNum is the only boxed field, so it can
 * be null where a primitive would read 0.
 */
package com.ixrito.com.feng.model;

import java.util.List;

/**
 * A privilege product (privilegeserver/app/product/getProductInfo): a card coupon (brandType "2")
 * or a top-up product (brandType "3") with its member types and prices.
 */
public class MemberOrderDetail {
    private String productId;
    private String productName;
    private String subName;
    /**
     * Compared as text. "2" and "3" are strings, not numbers, so a check must use equals on these
     * exact values.
     */
    private String brandType;
    private String bannerUrl;
    private String productImg;
    /**
     * price and originalPrice are decimal text. Arithmetic on them needs parsing that allows for
     * an empty or malformed value.
     */
    private String price;
    private String originalPrice;
    /** most that one order may buy */
    private Integer buyNum;
    private String useNotice;
    private String buyNotice;
    /** hint of the account field (top-up) */
    private String text;
    private String couponDescription;
    /**
     * Null until set. The setter keeps the caller's list itself.
     */
    private List<CouponBean> coupons;
    /**
     * memberTypeList holds plain strings, while memberPriceList holds MemberPriceBean items.
     * Nothing here ties the two lists together by index or length.
     */
    private List<String> memberTypeList;
    private List<MemberPriceBean> memberPriceList;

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

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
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

    /**
     * Returns the boxed value, possibly null. Callers comparing it to a count must check for null
     * first.
     */
    public Integer getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(Integer buyNum) {
        this.buyNum = buyNum;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    public String getBuyNotice() {
        return buyNotice;
    }

    public void setBuyNotice(String buyNotice) {
        this.buyNotice = buyNotice;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCouponDescription() {
        return couponDescription;
    }

    public void setCouponDescription(String couponDescription) {
        this.couponDescription = couponDescription;
    }

    public List<CouponBean> getCoupons() {
        return coupons;
    }

    /**
     * Keeps the given list itself, so later changes to that list show through getCoupons.
     */
    public void setCoupons(List<CouponBean> coupons) {
        this.coupons = coupons;
    }

    public List<String> getMemberTypeList() {
        return memberTypeList;
    }

    public void setMemberTypeList(List<String> memberTypeList) {
        this.memberTypeList = memberTypeList;
    }

    public List<MemberPriceBean> getMemberPriceList() {
        return memberPriceList;
    }

    /**
     * Stores the reference as passed, and a null argument clears the field.
     */
    public void setMemberPriceList(List<MemberPriceBean> memberPriceList) {
        this.memberPriceList = memberPriceList;
    }
}
