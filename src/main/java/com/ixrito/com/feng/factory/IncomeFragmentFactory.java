/*
 * Builds the fragment for an income page index, creating a new instance on every call.
 */
package com.ixrito.com.feng.factory;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;

import com.ixrito.com.feng.mine.income.TotalIncomeFragment;
import com.ixrito.com.feng.mine.income.WaitIncomeFragment;

/**
 * 收益页面工厂
 */
public class IncomeFragmentFactory {

    public static SparseArrayCompat<Fragment> cachesMessage = new SparseArrayCompat<>();

    public static Fragment getFragment(int position) {
        // Only 0 yields WaitIncomeFragment; 1 and any other value, for example -1 or 5, return a
        // new TotalIncomeFragment.
        return position==0?new WaitIncomeFragment():position==1?new TotalIncomeFragment():new TotalIncomeFragment();
    }


}
