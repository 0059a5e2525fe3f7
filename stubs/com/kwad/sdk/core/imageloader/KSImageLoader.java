// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.imageloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.DisplayUtils;

public final class KSImageLoader {

	private KSImageLoader() {
	}

	public static void loadImage(ImageView view, String url, AdTemplate adTemplate) {
		if (!TextUtils.isEmpty(url)) {
			Glide.with(view).load(url).into(view);
		}
	}

	/** Loads an app icon with corners rounded by radiusDp. */
	public static void loadAppIcon(ImageView view, String url, AdTemplate adTemplate, int radiusDp) {
		if (!TextUtils.isEmpty(url)) {
			Glide.with(view).load(url).transform(new RoundedCorners(DisplayUtils.dip2px(view.getContext(), radiusDp))).into(view);
		}
	}
}
