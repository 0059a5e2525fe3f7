// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class AdTemplateHelper {

	private AdTemplateHelper() {
	}

	public static AdInfo getAdInfo(AdTemplate adTemplate) {
		return adTemplate.adInfo;
	}

	/** The advertiser's portrait, shown when the ad has no app icon of its own. */
	public static String getFallbackIconUrl(AdTemplate adTemplate) {
		return adTemplate.adInfo.advertiserInfo.portraitUrl;
	}
}
