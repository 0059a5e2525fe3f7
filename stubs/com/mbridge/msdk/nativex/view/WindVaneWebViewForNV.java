// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/** The web view that shows a native ad's full-screen page. */
public class WindVaneWebViewForNV extends WebView {
	private int orientation;

	public WindVaneWebViewForNV(Context context) {
		this(context, null);
	}

	public WindVaneWebViewForNV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void webViewShow(CampaignEx campaign, String unitId) {
		setVisibility(VISIBLE);
	}

	/** Stores the screen orientation the page is laid out for. */
	public void orientation(int orientation) {
		this.orientation = orientation;
	}
}
