package com.ixrito.common.model;

/**
 * One invite poster; redirectUrl is its background picture.
 */
public class InviteInfo {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
