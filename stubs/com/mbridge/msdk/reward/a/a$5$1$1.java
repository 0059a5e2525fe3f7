// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.reward.a;

import com.mbridge.msdk.reward.adapter.c;

/** The template load listener of the copied runnable a$5$1; a failed load leaves nothing to do. */
final class a$5$1$1 implements c.TemplateLoadListener {
	final a$5$1 this$2;

	a$5$1$1(a$5$1 runnable) {
		this.this$2 = runnable;
	}

	@Override
	public void onLoaded() {
	}

	@Override
	public void onFailed(String message) {
	}
}
