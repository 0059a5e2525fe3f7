// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

/** Logging: b writes debug lines, d writes error lines. */
public final class o {

	private o() {
	}

	public static void b(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void b(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void d(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
