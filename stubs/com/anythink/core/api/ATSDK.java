// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static Context appContext;
    private static boolean networkLogDebug;

    public static void init(Context context, String appId, String appKey) {
        appContext = context.getApplicationContext();
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }
}
