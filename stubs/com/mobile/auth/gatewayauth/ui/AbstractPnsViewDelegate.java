// Stand-in for the Aliyun phone-number auth SDK (closed, not served by any registry): only the members this app calls; one-tap login is never available.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Fills in a custom login-page layout once it is inflated. */
public abstract class AbstractPnsViewDelegate {
    /** The inflated layout; set when the page is shown, which this stand-in never does. */
    View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
