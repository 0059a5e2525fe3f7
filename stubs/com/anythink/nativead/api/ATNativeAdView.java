// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** The container a native ad is rendered into. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
