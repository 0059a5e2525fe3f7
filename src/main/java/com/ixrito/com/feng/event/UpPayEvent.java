package com.ixrito.com.feng.event;

/**
 * Result of a payment: 1 paid, 0 failed, 2 cancelled.
 */
public class UpPayEvent {
    private final int pay;

    public UpPayEvent(int pay) {
        this.pay = pay;
    }

    public int getPay() {
        return pay;
    }
}
