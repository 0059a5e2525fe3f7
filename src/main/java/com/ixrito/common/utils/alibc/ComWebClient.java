/*
 * Extends the default page-finished handling only by writing an empty warning-level log entry
 * after the superclass runs.
 */
package com.ixrito.common.utils.alibc;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixrito.common.utils.LogUtils;

public class ComWebClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        LogUtils.w("");

    }
}
