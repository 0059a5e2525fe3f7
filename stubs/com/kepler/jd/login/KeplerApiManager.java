// Stand-in for the JD Kepler SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Context;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

/** SDK entry point: the app is never there to open, and authorization is never available. */
public final class KeplerApiManager {

    /** Status given to OpenAppAction when the shopping app is not installed. */
    private static final int STATUS_NOT_INSTALLED = 4;
    private static final int NOT_AVAILABLE = -1;

    private static final KeplerApiManager INSTANCE = new KeplerApiManager();

    private KeplerApiManager() {
    }

    public static KeplerApiManager getWebViewService() {
        return INSTANCE;
    }

    /** Reports that the app that would show the page is not installed. */
    public void openJDUrlPage(String url, KeplerAttachParameter parameter, Context context,
                              OpenAppAction action, int timeoutMillis) {
        if (action != null) action.onStatus(STATUS_NOT_INSTALLED);
    }

    /** Reports that authorization failed, as there is no service. */
    public void login(Activity activity, LoginListener listener) {
        if (listener != null) listener.authFailed(NOT_AVAILABLE);
    }

    /** Reports an error: no login state can be had. */
    public void checkLoginState(ActionCallBck callback) {
        if (callback != null) callback.onErrCall(NOT_AVAILABLE, "login not available");
    }
}
