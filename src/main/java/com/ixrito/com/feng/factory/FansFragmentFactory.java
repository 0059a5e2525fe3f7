/*
 * Maps a string position to a newly built fragment: "1" or "88" gives a FansFragment, and any
 * other string gives a TeamFragment.
 */
package com.ixrito.com.feng.factory;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.ixrito.com.feng.mine.team.FansFragment;
import com.ixrito.com.feng.mine.team.TeamFragment;

public class FansFragmentFactory {
    public static SparseArrayCompat<Fragment> cachesMessage = new SparseArrayCompat<>();

    public static Fragment getFragment(String position) {
        // Calls equals on position, so a null argument throws a NullPointerException; for example
        // "2" gives a new TeamFragment.
        return position.equals("1")?new FansFragment():position.equals("88")?new FansFragment():new TeamFragment();
    }
}
