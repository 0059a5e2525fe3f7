package com.ixrito.common.eventbus;

/**
 * EventBus event telling whether there are unread messages: 1 when there are, 0 when not.
 */
public class MsgEvent {
    private final int state;

    public MsgEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
