// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.click;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** Click and tracking URL reporting; this stand-in reports nothing. */
public final class b {

	private b() {
	}

	public static void a(Context context, CampaignEx campaign, String unitId, String url, boolean isClick, boolean isReport) {
	}
}
