// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.download.helper;

public interface AppDownloadListener {
	void onIdle();

	void onDownloadFinished();

	void onInstalled();

	void onDownloadFailed();

	void onProgressUpdate(int percentage);

	void onDownloading(int percentage);
}
