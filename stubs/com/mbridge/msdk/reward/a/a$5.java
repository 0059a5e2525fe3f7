// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.reward.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.List;

/** The controller's step for one campaign and its list; the copied runnable a$5$1 reads its fields. */
final class a$5 {
	final a this$0;
	final CampaignEx val$a;
	final List<CampaignEx> val$b;

	a$5(a controller, CampaignEx campaign, List<CampaignEx> campaigns) {
		this.this$0 = controller;
		this.val$a = campaign;
		this.val$b = campaigns;
	}
}
