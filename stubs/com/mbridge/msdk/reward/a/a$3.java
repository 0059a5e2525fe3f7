// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.reward.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** The controller's step for one campaign; the copied runnables a$3$1 and a$3$2 read its fields. */
final class a$3 {
	final a this$0;
	final CampaignEx val$b;

	a$3(a controller, CampaignEx campaign) {
		this.this$0 = controller;
		this.val$b = campaign;
	}
}
