package com.ixrito.com.feng.integral;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.ixrito.com.R;
import com.ixrito.common.base.base.FNBaseActivity;

/**
 * Points page as a screen of its own (opened from the privilege tab's sign icon): hosts
 * IntegralFragment.
 */
public class IntegralActivity extends FNBaseActivity {

    private static final String TAG_INTEGRAL = IntegralFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the system has re-added the fragment already.
        if (manager.findFragmentByTag(TAG_INTEGRAL) == null) {
            manager.beginTransaction().add(R.id.integral_fl_room, new IntegralFragment(), TAG_INTEGRAL).commitAllowingStateLoss();
        }
    }
}
