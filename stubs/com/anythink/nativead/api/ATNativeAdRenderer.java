// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.nativead.api;

import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/** Draws a native ad of type T into an ATNativeAdView. */
public interface ATNativeAdRenderer<T extends CustomNativeAd> {
}
