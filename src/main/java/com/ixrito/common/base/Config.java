package com.ixrito.common.base;

import android.content.Context;

import com.beltebex.common.utils.JUtils;
import com.ixrito.common.sharepreferences.SPUtils;

/**
 * App-wide settings of the Java screens: the application context, the H5 base address and the
 * keys of the ad and one-tap login services.
 */
public class Config {

    /**
     * The application context; the app's start sets it. Until then it is the one BaseApplication
     * keeps, so that WEB_BASE_URL below can read the saved environment.
     */
    public static Context mContext = JUtils.getContext();

    /**
     * Base of the H5 pages: the web address EnvironmentSwitchDialog saved under "web_environment",
     * else the production one. Read once, when this class initializes; a switch takes hold at the
     * next start, which the dialog forces.
     */
    public static String WEB_BASE_URL = webBaseUrl();

    /** Pangle express ad slot of the goods detail lists. */
    public static final String PANGLE_CODE_ID_EXPRESS = "YOUR_PANGLE_EXPRESS_CODE_ID";

    /** Secret of the carrier one-tap login SDK. */
    public static final String OKEY_LOGIN_SECRET = "YOUR_OKEY_LOGIN_SECRET";

    /** When true the login pages skip their verify-code requests; off in this build. */
    private static final boolean BAN_SERVER = false;

    private static final String DEFAULT_WEB_BASE_URL = "https://web.shop.example";

    private static String webBaseUrl() {
        String saved = mContext == null ? null : SPUtils.getString("web_environment", null);
        return saved == null || saved.isEmpty() ? DEFAULT_WEB_BASE_URL : saved;
    }

    public static boolean isBanServer() {
        return BAN_SERVER;
    }
}
