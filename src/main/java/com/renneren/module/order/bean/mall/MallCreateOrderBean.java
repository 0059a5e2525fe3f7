package com.renneren.module.order.bean.mall;

/**
 * A created order: its number and the payment deadline with the server's clock, both in epoch
 * milliseconds, so the time left does not depend on the device clock.
 */
public class MallCreateOrderBean {
    private String orderNo;
    private long endTime;
    private long systemTime;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }
}
