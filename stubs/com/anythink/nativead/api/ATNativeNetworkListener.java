// Stand-in for the TopOn (AnyThink) ad SDK (closed, not served by any registry): only the members this app calls; ads never fill.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
