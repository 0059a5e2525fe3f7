// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.core.common.g;

import android.util.Log;

/** The SDK's debug log helper. */
public class e {
    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }
}
