// Stand-in for the Alibaba Baichuan trade SDK (closed, not served by any registry): only the members this app calls; no service behind it.
package com.alibaba.baichuan.trade.biz.login;

/** Login to the shopping account. No login is available, so nobody is ever logged in. */
public final class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    /** Reports that login is not available. */
    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) callback.onFailure(-1, "login not available");
    }

    /** Nobody is logged in, so logging out always succeeds. */
    public void logout(AlibcLoginCallback callback) {
        if (callback != null) callback.onSuccess();
    }
}
