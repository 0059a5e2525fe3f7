package com.ixrito.com.feng.event;

/**
 * A WeChat account was bound; carries its nickname.
 */
public class WXInfoEvent {
    private final String nickName;

    public WXInfoEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
