/*
 * Models an unpaid or closed privilege order as parsed from the privilege order-detail response,
 * including its prices, coupon title, end time and, for recharges, the nested TopUpExpansion.
 * Every field has a plain getter and setter and the class computes nothing. Price fields stay
 * decimal text and must be parsed by the reader. status chooses which of the unpaid or closed
 * cases applies, and payEndTime is a string in the pattern noted on it.
 */
package com.ixrito.com.feng.model.privilege;

/**
 * An unpaid or closed privilege order (privilegeserver/app/order/getPrivilegeOrderDetail).
 */
public class PrivilegeOrderDetailV2 {
    private String id;
    private String orderNo;
    /** 0 unpaid, 15 closed by hand, 18 closed on timeout */
    private int status;
    private String statusDesc;
    private String productId;
    private String brandId;
    private String productType;
    private String productName;
    private String productImg;
    /**
     * quantity is an int while the prices are text, and nothing here ties quantity, unitPrice and
     * totalPrice together; any relation between them is whatever the server sent.
     */
    private int quantity;
    private String unitPrice;
    private String totalPrice;
    /**
     * payPrice and preferentialPrice are separate decimal strings. Comparing them needs parsing,
     * e.g. new BigDecimal("8.00") against new BigDecimal("2.00"). The BigDecimal constructor
     * throws on a null or blank value.
     */
    private String payPrice;
    private String preferentialPrice;
    private int subsidyType;
    private String userCouponTitle;
    private String useNotice;
    private String createTime;
    /** "yyyy-MM-dd HH:mm:ss" */
    private String payEndTime;
    /**
     * Null when the response has no top-up object, so check it before reading account.
     */
    private TopUpExpansion topUpExpansion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public int getSubsidyType() {
        return subsidyType;
    }

    public void setSubsidyType(int subsidyType) {
        this.subsidyType = subsidyType;
    }

    public String getUserCouponTitle() {
        return userCouponTitle;
    }

    public void setUserCouponTitle(String userCouponTitle) {
        this.userCouponTitle = userCouponTitle;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public TopUpExpansion getTopUpExpansion() {
        return topUpExpansion;
    }

    public void setTopUpExpansion(TopUpExpansion topUpExpansion) {
        this.topUpExpansion = topUpExpansion;
    }

    /** The top-up part of a recharge order. */
    public static class TopUpExpansion {
        private String account;
        /**
         * memberType and duration are free text as the server sends them; nothing here parses or
         * validates them.
         */
        private String memberType;
        private String duration;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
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
    }
}
