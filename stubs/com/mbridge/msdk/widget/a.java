// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.widget;

import android.view.View;

/** A click listener whose subclasses handle the click in a(View). */
public abstract class a implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		a(v);
	}

	protected abstract void a(View view);
}
