package com.ixrito.topon;

import android.content.Context;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * The renderer the goods lists hand to NativeAd.renderAdView for their native ad rows. It keeps
 * the context the ad views are made in; the ad SDK draws the loaded ad through it.
 */
public class NativeDemoRender implements ATNativeAdRenderer<CustomNativeAd> {
    private final Context context;

    public NativeDemoRender(Context context) {
        this.context = context;
    }
}
