/*
 * Click handler for the last guide image: it starts MainActivityFN from the welcome screen,
 * finishes that screen, and then reports the click to the analytics helper.
 */
package com.ixrito.com.app.welcome_activity;

import android.content.Intent;
import android.view.View;

import com.ixrito.com.app.MainActivityFN;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

class WelcomeActivityClickListener implements View.OnClickListener {

    final WelcomeActivity activity;

    WelcomeActivityClickListener(final WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivityFN.class));
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
