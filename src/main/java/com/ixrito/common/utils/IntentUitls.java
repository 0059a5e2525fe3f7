/*
 * Launches activities from URI strings for an Activity or a Fragment. The URL's scheme may be
 * rewritten, params are appended as a query string built by SignUtils.map2params, and the result
 * is parsed into an Intent. The Activity overloads pass null params and -1 as the request code for
 * their missing arguments. Every start returns false and logs when parsing or launching throws.
 */
package com.ixrito.common.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixrito.common.constants.Res;

import java.util.Map;

public class IntentUitls {

    public static boolean start(Activity act, String url) {
        return start(act, url, null, -1);
    }

    public static boolean start(Activity act, String url, Map<String, String> params) {
        return start(act, url, params, -1);
    }

    public static boolean start(Activity act, String url, int requestCode) {
        return start(act, url, null, requestCode);
    }

    public static boolean start(Activity act, String url, Map<String, String> params, int requestCode) {

        // Only a leading "red" scheme in url is replaced. A null url
        // throws here, outside the try.
        url = url.startsWith("red:") ? Res.getMetaString("scheme") + url.substring(3) : url;

        try {
            String intentUri = null;
            if (params != null) {
                // The query is always joined with "?", even if the url already contains one.
                intentUri = url + "?" + SignUtils.map2params(params);
            } else {
                intentUri = url;
            }
            // With flags 0, an "intent:" URI is decoded into its full Intent, and any other URI
            // becomes a view intent with the URI as its data.
            Intent i = Intent.parseUri(intentUri, 0);
            // Only a positive code asks for a result, so the -1 default, or 0, starts the activity
            // plainly.
            if (requestCode > 0) {
                act.startActivityForResult(i, requestCode);
            } else {
                act.startActivity(i);
            }
            return true;
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
        return false;
    }

    public static boolean start(Fragment fragment, String url, Map<String, String> params, int requestCode) {
        // Same flow as the Activity version, except the result is delivered to the fragment.
        url = url.startsWith("red:") ? Res.getMetaString("scheme") + url.substring(3) : url;

        try {
            String intentUri = null;
            if (params != null) {
                intentUri = url + "?" + SignUtils.map2params(params);
            } else {
                intentUri = url;
            }
            Intent i = Intent.parseUri(intentUri, 0);
            if (requestCode > 0) {
                fragment.startActivityForResult(i, requestCode);
            } else {
                fragment.startActivity(i);
            }
            return true;
        } catch (Exception ex) {
            LogUtils.e(ex);
        }
        return false;
    }
}
