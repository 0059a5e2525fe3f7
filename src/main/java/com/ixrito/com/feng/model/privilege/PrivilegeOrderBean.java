/*
 * Holds one fuel order as parsed from the order-detail response, with the station, litres and
 * pre-discount total kept in the nested ExtParams. The outer bean and ExtParams are plain mutable
 * holders with matching getters and setters, so a reflective JSON reader or a caller can fill each
 * field; nothing is checked or derived here. Amounts stay as decimal text, so any arithmetic on
 * price or totalMoney has to parse them first. A missing extParams leaves its getter returning
 * null.
 */
package com.ixrito.com.feng.model.privilege;

/**
 * A fuel (XiaoJu) order as getOrderDetail sends it. status 1 is done, 3 refunded; price and
 * extParams.totalMoney are decimal strings.
 */
public class PrivilegeOrderBean {
    private String logoUrl;
    private String statusName;
    /**
     * An int, so an order built without a status reads as 0. That matches neither 1 (done) nor 3
     * (refunded), so code switching on it needs a default branch.
     */
    private int status;
    private String payTypeName;
    private String payTime;
    private String orderNo;
    private String fnOrderNo;
    private String productNo;
    private String productName;
    /**
     * Kept as text rather than a floating type. With price "12.50" and totalMoney "15.00",
     * subtracting new BigDecimal values gives exactly 2.50, where double arithmetic may not.
     */
    private String price;
    private ExtParams extParams;

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFnOrderNo() {
        return fnOrderNo;
    }

    public void setFnOrderNo(String fnOrderNo) {
        this.fnOrderNo = fnOrderNo;
    }

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ExtParams getExtParams() {
        return extParams;
    }

    public void setExtParams(ExtParams extParams) {
        this.extParams = extParams;
    }

    /** The station, the litres and the price before discount. */
    public static class ExtParams {
        private String storeName;
        /**
         * quantity is text like the amounts, so a value such as "20.5" has to be parsed as a
         * decimal, not an int.
         */
        private String quantity;
        private String totalMoney;

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }
    }
}
