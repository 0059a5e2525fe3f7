/*
 * Keeps a scrolling child below an AppBarLayout fully reachable by giving it bottom padding equal
 * to the part of the app bar's scroll range not yet scrolled away, recomputed whenever the app bar
 * moves.
 */
package com.ixrito.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
    }

    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Caches the first dependency; the cast assumes it is an AppBarLayout.
        if (appBarLayout == null) {
            appBarLayout = (AppBarLayout) dependency;
        }
        boolean result = super.onDependentViewChanged(parent, child, dependency);
        final boolean isPaddingChanged = calculateBottomPadding(appBarLayout) != child.getPaddingBottom();
        if (isPaddingChanged) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), calculateBottomPadding(appBarLayout));
            child.requestLayout();
        }
        // Returning true when only the padding changed tells CoordinatorLayout the child was
        // modified.
        return isPaddingChanged || result;
    }

    private int calculateBottomPadding(AppBarLayout dependency) {
        // With a scroll range of 200 px: at top 0 the padding is 200, at top -150 it is 50.
        int height = dependency.getTotalScrollRange() + dependency.getTop();
        return height;
    }
}
