/*
 * Keeps one static cookie list for every OkHttp client that uses this jar. Each response's cookies
 * are merged into it, requests get the cookies that match their URL, and after each save the whole
 * list is copied into the WebView cookie store.
 */
package com.ixrito.common.network;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixrito.common.base.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class SimpleCookieJar implements CookieJar {
    /**
     * Static and null until the first save; getCookies returns a fresh empty list in that case, so
     * callers never get null.
     */
    private static List<Cookie> cookies;

    /**
     * 返回cookies缓存中的cookie
     */
    public static List<Cookie> getCookies() {
        return cookies == null?new ArrayList<Cookie>():cookies;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl httpUrl, List<Cookie> cookies) {
        // Each response is merged into the stored list; a cookie with the same name, domain and
        // path replaces the stored one.
        List<Cookie> merged = new ArrayList<Cookie>(getCookies());
        for (Cookie cookie : cookies) {
            // Iterating from the end lets remove(i) run without skipping the element that shifts
            // into slot i.
            for (int i = merged.size() - 1; i >= 0; i--) {
                Cookie old = merged.get(i);
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    merged.remove(i);
                }
            }
            merged.add(cookie);
        }
        // A new list is swapped in instead of editing the old one, so a list returned earlier by
        // getCookies does not change under its holder.
        SimpleCookieJar.cookies = merged;
        String url = httpUrl.url().toString();
        synCookies(url);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<Cookie>();
        for (Cookie cookie : getCookies()) {
            // Cookie.matches checks the cookie's domain, path and secure flag against the request
            // URL.
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }


    /**
     * Clears every WebView cookie, then writes each stored cookie under the given url. Cookies
     * whose name or value is empty, or whose value is two quote characters, are skipped, so the
     * WebView ends up holding only this jar's non-empty cookies.
     */
    public void synCookies(String url) {
        CookieSyncManager.createInstance(Config.mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookie();
        List<Cookie> cookies = getCookies();
        for (Cookie cookie : cookies) {
            String name = cookie.name();
            String val = cookie.value();
            if(!TextUtils.isEmpty(name) && !TextUtils.isEmpty(val) && !"\"\"".equals(val)){
                String cookieName = name + "=" + val;
                cookieManager.setCookie(url, cookieName);
            }
        }
        CookieSyncManager.getInstance().sync();
    }
}
