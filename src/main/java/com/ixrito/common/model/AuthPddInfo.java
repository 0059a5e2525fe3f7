package com.ixrito.common.model;

/**
 * Pinduoduo authorization state: whether the user has authorized, and where to authorize otherwise
 * (mobileUrl in the Pinduoduo app, url in a web page).
 */
public class AuthPddInfo {
    private boolean hasAuthorization;
    private String mobileUrl;
    private String url;

    public boolean isHasAuthorization() {
        return hasAuthorization;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public String getUrl() {
        return url;
    }
}
