package com.ixrito.com.feng.event;

/**
 * The Alipay account was bound or changed; carries the account name when the sender knows it.
 */
public class AlipayInfoEvent {
    public String name;

    public AlipayInfoEvent() {
    }

    public AlipayInfoEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
