/*
 * Guards each default EventBus call with isRegistered, so a second register or an unregister
 * without a prior register does nothing instead of reaching the bus.
 */
package com.ixrito.common.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers screens with the default EventBus, at most once each.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
