/*
 * Chrome client that logs load progress and page titles and writes each non-null title into a
 * TextView. The caller must set that TextView as the WebView's tag before loading, because
 * onReceivedTitle casts the tag to TextView and calls setText on it.
 */
package com.ixrito.common.utils.alibc;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixrito.common.utils.LogUtils;

public class ComWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // A null view returns before the superclass is called.
        if (view == null) {
            return;
        }
        LogUtils.w(newProgress + "");
        super.onProgressChanged(view, newProgress);
    }
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The superclass and the log run before the null checks, so a null view or title is still
        // logged.
        super.onReceivedTitle(view, title);
        LogUtils.w(title);
        if (view == null){
            return;
        }
        // The title label is read from the view's tag on every callback, so it can be swapped by
        // setting a new tag.
        TextView tag = (TextView) view.getTag();

        if (title == null){
            return;
        }
        tag.setText(title);

    }
}
