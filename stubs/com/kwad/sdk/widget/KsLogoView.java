// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.kwad.sdk.core.response.model.AdTemplate;

/** The small "ad" mark shown on an ad. */
public class KsLogoView extends TextView {

	public KsLogoView(Context context) {
		this(context, null);
	}

	public KsLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindAdTemplate(AdTemplate adTemplate) {
		setText("广告");
	}
}
