// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.download.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

/** Drives an app ad's download buttons. This stand-in never downloads, so it reports idle once. */
public class AppDownloadHelper {

	public AppDownloadHelper(AdTemplate adTemplate, Object extra, AppDownloadListener listener) {
		if (listener != null) {
			listener.onIdle();
		}
	}
}
