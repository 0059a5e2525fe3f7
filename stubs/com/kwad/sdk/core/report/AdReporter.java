// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

/** Ad event reporting; this stand-in reports nothing. */
public final class AdReporter {

	private AdReporter() {
	}

	public static void reportAdClose(AdTemplate adTemplate, int closeType, JSONObject extra) {
	}

	public static void reportAdSkip(AdTemplate adTemplate, JSONObject extra) {
	}
}
