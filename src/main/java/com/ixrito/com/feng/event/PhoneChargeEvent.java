package com.ixrito.com.feng.event;

/**
 * A phone recharge order is being paid: its id and the chosen pay type.
 */
public class PhoneChargeEvent {
    private final String orderId;
    private final String payType;

    public PhoneChargeEvent(String orderId, String payType) {
        this.orderId = orderId;
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayType() {
        return payType;
    }
}
