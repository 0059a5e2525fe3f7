// Stand-in for the Aliyun phone-number auth SDK (closed, not served by any registry): only the members this app calls; one-tap login is never available.
package com.mobile.auth.gatewayauth;

/** The SDK's log switch. */
public class Reporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
