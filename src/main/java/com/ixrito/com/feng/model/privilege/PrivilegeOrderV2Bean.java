/*
 * Represents one row of the privilege order list: the order's type, status, times and prices, plus
 * three optional nested parts. These are brand data for card orders, recharge data, and a
 * key/value text line for the row. The class only stores and returns values. currentTimeOffset is
 * filled on the client rather than by the response, and the countdown for an unpaid row combines
 * it with serverTime and payEndTime. The nested parts are null when the response leaves them out,
 * so readers check them before use.
 */
package com.ixrito.com.feng.model.privilege;

/**
 * One row of the privilege order list (getCommonOrderList). orderType: 2 card, 3 recharge,
 * 4 other, 7 fuel, 20 phone charge; status: 0 unpaid, 3, 6, 9, 12, 15, 18 as the server describes
 * in statusDesc. serverTime and payEndTime are "yyyy-MM-dd HH:mm:ss" strings; currentTimeOffset is
 * set on the client (local clock minus server clock) to run the pay countdown.
 */
public class PrivilegeOrderV2Bean {
    /**
     * A long, unlike the String orderNo; both identify the order in different forms, and nothing
     * here converts one into the other.
     */
    private long orderId;
    private String orderNo;
    private int orderType;
    /**
     * An unset int stays 0, which reads as unpaid, so a row missing status is taken as unpaid by
     * any check of status == 0.
     */
    private int status;
    /**
     * serverTime and payEndTime are zone-less text in the same pattern, so they must be parsed
     * with the same zone for their difference to be right.
     */
    private String serverTime;
    private String payEndTime;
    /**
     * Worked example: if serverTime is 10:00:00 while the local clock reads 10:00:05, the offset
     * is 5 s. Later, local now minus the offset gives server-aligned time, so with payEndTime
     * 10:15:00 and local time 10:05:05 the countdown shows 10 minutes. Left at 0, it assumes both
     * clocks agree.
     */
    private long currentTimeOffset;
    private int quantity;
    private String productId;
    private String productName;
    private String productImg;
    private String orderIconUrl;
    private String orderTypeDesc;
    private String createTime;
    private String statusDesc;
    private String unitPrice;
    private String totalPrice;
    private String preferentialPrice;
    private String payPrice;
    private int subsidyType;
    /**
     * Text as sent; it is separate from payEndTime, and nothing here relates the two.
     */
    private String unPayOverdueTime;
    /**
     * Null when the response omits it, so callers check it before reading whetherH5Order or the
     * brand ids.
     */
    private PrivilegeExpansion privilegeExpansion;
    private RechargeExpansion rechargeExpansion;
    /**
     * Null when absent; the row then has no labelled line to show.
     */
    private OrderTxt orderTxt;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public long getCurrentTimeOffset() {
        return currentTimeOffset;
    }

    public void setCurrentTimeOffset(long currentTimeOffset) {
        this.currentTimeOffset = currentTimeOffset;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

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

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getOrderIconUrl() {
        return orderIconUrl;
    }

    public void setOrderIconUrl(String orderIconUrl) {
        this.orderIconUrl = orderIconUrl;
    }

    public String getOrderTypeDesc() {
        return orderTypeDesc;
    }

    public void setOrderTypeDesc(String orderTypeDesc) {
        this.orderTypeDesc = orderTypeDesc;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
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

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public int getSubsidyType() {
        return subsidyType;
    }

    public void setSubsidyType(int subsidyType) {
        this.subsidyType = subsidyType;
    }

    public String getUnPayOverdueTime() {
        return unPayOverdueTime;
    }

    public void setUnPayOverdueTime(String unPayOverdueTime) {
        this.unPayOverdueTime = unPayOverdueTime;
    }

    public PrivilegeExpansion getPrivilegeExpansion() {
        return privilegeExpansion;
    }

    public void setPrivilegeExpansion(PrivilegeExpansion privilegeExpansion) {
        this.privilegeExpansion = privilegeExpansion;
    }

    public RechargeExpansion getRechargeExpansion() {
        return rechargeExpansion;
    }

    public void setRechargeExpansion(RechargeExpansion rechargeExpansion) {
        this.rechargeExpansion = rechargeExpansion;
    }

    public OrderTxt getOrderTxt() {
        return orderTxt;
    }

    public void setOrderTxt(OrderTxt orderTxt) {
        this.orderTxt = orderTxt;
    }

    /** Brand data of a card order; an H5 order opens the brand's page instead of the detail. */
    public static class PrivilegeExpansion {
        private String brandId;
        private String brandNo;
        /**
         * A primitive boolean, so an omitted value reads as false and the row opens the normal
         * detail rather than the brand's page.
         */
        private boolean whetherH5Order;

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public String getBrandNo() {
            return brandNo;
        }

        public void setBrandNo(String brandNo) {
            this.brandNo = brandNo;
        }

        public boolean isWhetherH5Order() {
            return whetherH5Order;
        }

        public void setWhetherH5Order(boolean whetherH5Order) {
            this.whetherH5Order = whetherH5Order;
        }
    }

    /** Recharge data: a promotion order opens the phone-charge detail. */
    public static class RechargeExpansion {
        /**
         * Defaults to false when unset, so a row without the flag takes the non-promotion path.
         */
        private boolean whetherPromotionOrder;

        public boolean getWhetherPromotionOrder() {
            return whetherPromotionOrder;
        }

        public void setWhetherPromotionOrder(boolean whetherPromotionOrder) {
            this.whetherPromotionOrder = whetherPromotionOrder;
        }
    }

    /** A labelled line shown on the row, for example the recharged account. */
    public static class OrderTxt {
        /**
         * key is the label and value its text; either may be null if the response leaves it out.
         */
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
