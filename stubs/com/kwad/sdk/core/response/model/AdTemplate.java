// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.response.model;

/** What an ad request returns: the ad to show. */
public class AdTemplate {
	public AdInfo adInfo = new AdInfo();
}
