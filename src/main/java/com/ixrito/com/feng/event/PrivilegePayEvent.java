package com.ixrito.com.feng.event;

/**
 * Result of a privilege order payment: 1 paid, 0 failed, 2 cancelled.
 */
public class PrivilegePayEvent {
    private final int status;

    public PrivilegePayEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
