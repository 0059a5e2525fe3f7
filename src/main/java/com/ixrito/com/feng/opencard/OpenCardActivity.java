/*
 * Hosts one OpenCardFragment in fl_room. After recreation it finds the existing fragment by tag
 * and shows it, rather than adding a second copy. Back presses go to the fragment first, and the
 * activity handles back only when the fragment returns false.
 */
package com.ixrito.com.feng.opencard;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrito.com.R;
import com.ixrito.common.base.base.FNBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 开卡
 * com.ixrito.com.feng.opencard.OpenCardActivity
 *
 */

public class OpenCardActivity extends FNBaseActivity {

    private OpenCardFragment openCardFragment;

    /**
     * The same tag is used when adding the fragment and when finding it again after recreation.
     */
    private static final String TAG_OPEN_CARD = OpenCardFragment.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_card);
        ImmersionBar.with(this).init();
        // Must run before the null check below, so a restored fragment is reused instead of being
        // replaced.
        checkSavedInstanceFragment(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        if (openCardFragment == null) {
            openCardFragment = new OpenCardFragment();
        }
        // isAdded is true only for a fragment found by tag after recreation. A new instance is
        // added instead.
        if (openCardFragment.isAdded()) {
            ft.show(openCardFragment);
        } else {
            ft.add(R.id.fl_room, openCardFragment, TAG_OPEN_CARD);
        }
        // Commits even when the activity state has already been saved, at the risk of losing this
        // transaction if that state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (openCardFragment != null) {
            // true means the fragment consumed the back press, so the activity does not finish.
            if (openCardFragment.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    private void checkSavedInstanceFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        openCardFragment = (OpenCardFragment) getSupportFragmentManager().findFragmentByTag(TAG_OPEN_CARD);
    }
}
