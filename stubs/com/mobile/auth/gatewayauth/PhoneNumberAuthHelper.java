// Stand-in for the Aliyun phone-number auth SDK (closed, not served by any registry): only the members this app calls; one-tap login is never available.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the login-page setup, but the environment check and the token request always fail with
 * 600013 (this device can't do one-tap login), delivered later on the main looper.
 */
public class PhoneNumberAuthHelper {
    private static final String UNAVAILABLE =
            "{\"code\":\"600013\",\"msg\":\"One-tap login is not available on this device\"}";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Reporter reporter = new Reporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private TokenResultListener listener;
    private AuthUIConfig uiConfig;
    private UIClickListener uiClickListener;
    private String sdkInfo;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setUIClickListener(UIClickListener listener) {
        uiClickListener = listener;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** No custom views can be registered with this stand-in, so there is nothing to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    /** CMCC, CUCC or CTCC for a known carrier; empty, since no carrier is checked here. */
    public String getCurrentCarrierName() {
        return "";
    }

    public void checkEnvAvailable(int authType) {
        failLater();
    }

    public void getLoginToken(Context context, int timeout) {
        failLater();
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        mainHandler.post(() -> preLoginListener.onTokenFailed("", UNAVAILABLE));
    }

    /** The login page is never shown, so there is nothing to close. */
    public void quitLoginPage() {
    }

    private void failLater() {
        TokenResultListener l = listener;
        if (l != null) {
            mainHandler.post(() -> l.onTokenFailed(UNAVAILABLE));
        }
    }
}
