// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.reward.adapter;

import android.content.Context;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

/**
 * Loads a reward ad's template. This stand-in has no ads to serve, so every load fails at once
 * through the listener.
 */
public final class c {
	private static final c INSTANCE = new c();

	public interface TemplateLoadListener {
		void onLoaded();

		void onFailed(String message);
	}

	private c() {
	}

	public static c a() {
		return INSTANCE;
	}

	public void a(Context context, String placementId, String unitId, boolean bid, String s1, String s2, String s3,
			String templateUrl, int u3, CampaignEx campaign, List<CampaignEx> campaigns, String cachedTemplate,
			String s4, int k3, TemplateLoadListener listener, boolean mof) {
		listener.onFailed("no ad available");
	}

	public void a(Context context, String placementId, String unitId, boolean bid, String s1, String templateUrl,
			int u3, CampaignEx campaign, List<CampaignEx> campaigns, String cachedTemplate, String s2, String s3,
			String s4, int k3, TemplateLoadListener listener) {
		listener.onFailed("no ad available");
	}
}
