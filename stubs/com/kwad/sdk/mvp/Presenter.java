// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.mvp;

import android.content.Context;
import android.view.View;

/** Binds a piece of UI: bind() stores the root view and the caller's context, then runs onBindView(). */
public class Presenter {
	private View rootView;
	private Object callerContext;

	public void bind(View rootView, Object callerContext) {
		this.rootView = rootView;
		this.callerContext = callerContext;
		onBindView();
	}

	public Object getCallerContext() {
		return callerContext;
	}

	public Context getContext() {
		return rootView.getContext();
	}

	protected void onBindView() {
	}

	protected void onViewShow() {
	}

	protected void onViewHide() {
	}
}
