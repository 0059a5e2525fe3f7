// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.videocommon.download;

/** The template download cache. This stand-in downloads nothing, so no URL has a cached copy. */
public final class g {
	private static final g INSTANCE = new g();

	private g() {
	}

	public static g a() {
		return INSTANCE;
	}

	/** The cached copy of the template at url, or null when it has not been downloaded. */
	public String b(String url) {
		return null;
	}
}
