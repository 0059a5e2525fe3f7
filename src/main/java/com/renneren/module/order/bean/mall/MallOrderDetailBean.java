/*
 * Carries one mall order's detail as the server returns it, plus one field set on the client. It
 * has only getters and setters. The order-detail binding reads them, turns status into the closure
 * note, the cancel button and the bottom button, and prefixes amounts with ¥. Times stay as
 * strings; nothing here parses them.
 */
package com.renneren.module.order.bean.mall;

/**
 * A mall order's detail. Times are "yyyy-MM-dd HH:mm:ss" strings of the server's clock: sysTime is
 * its time of the reply and endTime the payment deadline of an unpaid order. currentTimeOffset is
 * set on the client (device clock minus sysTime).
 */
public class MallOrderDetailBean {
    private String orderNo;
    private String spuId;
    /** 0 unpaid, 1 paid, 2 shipped, 3 received, 4 closed, 5 refunded, 6 settled. */
    private int status;
    /**
     * Shown as the status text as it is; status, not this name, picks the closure note and the
     * buttons in the detail binding.
     */
    private String statusName;
    /** Why a closed order was closed: 1 pay time out, 2 closed by the platform, 3 cancelled by the user. */
    private int closeType;
    /** How it was paid (1 WeChat, 2 Alipay); null while unpaid. */
    private Integer payType;
    private String productName;
    private String skuName;
    private String mainUrl;
    /**
     * Amounts are strings; the detail binding prefixes salePrice and freightAmount with ¥ and
     * shows a null freightAmount as ¥0.00.
     */
    private String salePrice;
    /**
     * The detail binding shows it as x followed by the number, e.g. 2 becomes x2.
     */
    private int quantity;
    private String freightAmount;
    private String payPrice;
    private String earn;
    private String deliveryWay;
    /**
     * Null or empty hides both the tracking-number line and its copy button in the detail binding.
     */
    private String trackingNumber;
    private String receiveName;
    private String receiveMobile;
    private String receiveAddress;
    private String createTime;
    /**
     * Null or empty hides the payment-time line in the detail binding; otherwise the time is shown
     * after its label.
     */
    private String payTime;
    /**
     * Not parsed here; together with currentTimeOffset it lets the server's time be derived from
     * the device clock.
     */
    private String sysTime;
    private String endTime;
    /**
     * Device clock minus sysTime in milliseconds, so device time minus this value gives the
     * server's time: a device at 12:00:05 against sysTime 12:00:00 stores 5000, and a later device
     * reading of 12:01:05 maps to server time 12:01:00. transient keeps it out of Java
     * serialization.
     */
    private transient long currentTimeOffset;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    /**
     * Read by the detail binding: 0 shows the auto-close note, the cancel button and the pay
     * button; 1 or 2 confirm receipt; 3 to 5 buy again; 4 also shows the closed note; 6 hides the
     * bottom button.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getTrackingNumber() {
        return trackingNumber;
    }

    public void setTrackingNumber(String trackingNumber) {
        this.trackingNumber = trackingNumber;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getCurrentTimeOffset() {
        return currentTimeOffset;
    }

    public void setCurrentTimeOffset(long currentTimeOffset) {
        this.currentTimeOffset = currentTimeOffset;
    }
}
