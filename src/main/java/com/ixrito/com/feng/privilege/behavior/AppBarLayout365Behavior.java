/*
 * Moves and narrows a search bar, fades a title and slides an upgrade view as a
 * CoordinatorLayout's AppBarLayout collapses or is nested-scrolled. Each layout pass first runs
 * the standard layout, then looks up any still-null views from the parent and recomputes the
 * search bar geometry until it has measured values. The offset listener, added when the toolbar is
 * first looked up, reads the four shared search fields and stays inactive while searchOffsetY is
 * not positive. Starting a nested scroll slides fl_upgrade down, and stopping it animates it back
 * to zero.
 */
package com.ixrito.com.feng.privilege.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ixrito.com.R;
import com.ixrito.common.utils.ScreenUtils;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarLayout365Behavior extends AppBarLayout.Behavior {

    private FrameLayout fl_365_toolbar;
    private FrameLayout fl_365_search;
    private ImageView iv_365_sign;
    private FrameLayout fl_upgrade;
    private LinearLayout ll_365_title;
    /**
     * Right edge of the search bar at its first measurement, before any width change; the listener
     * treats it as the fully expanded right edge.
     */
    private int searchOldRight;
    //缩放时搜索栏距离右边的距离
    private int searchCloseRight;
    //缩放时搜索栏距离上边的距离
    private int searchOffsetY;
    //缩放时搜索栏移动到右边偏移的距离
    private int searchOffsetX;


    public AppBarLayout365Behavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Super runs first so the children have positions and sizes before getTop, getRight and
        // getHeight are read below.
        boolean b = super.onLayoutChild(parent, abl, layoutDirection);

        // The listener is registered in the same branch that looks up the toolbar, so it is added
        // on that lookup and not on every layout pass.
        if (fl_365_toolbar == null) {
            fl_365_toolbar = parent.findViewById(R.id.fl_365_toolbar);
            ablOffsetChangedListener(abl);
        }
        if (fl_365_search == null) {
            fl_365_search = parent.findViewById(R.id.fl_365_search);
        }
        if (iv_365_sign == null) {
            iv_365_sign = parent.findViewById(R.id.iv_365_sign);
        }

        if (fl_upgrade == null) {
            fl_upgrade = parent.findViewById(R.id.fl_upgrade);
        }

        if (ll_365_title == null) {
            ll_365_title = parent.findViewById(R.id.ll_365_title);
        }
        initSearchView();
        return b;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        boolean b = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
        startAnimation();
        return b;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        stopAnimation();
    }

    /**
     * 开始动画
     */
    private void startAnimation() {
        // Moves the view down by a distance equal to its own width, not its height.
        fl_upgrade.animate().translationY(fl_upgrade.getWidth()).start();
    }

    /**
     * 停止动画
     */
    private void stopAnimation() {
        fl_upgrade.animate().translationY(0).start();
    }

    /**
     * 初始化搜索栏
     */
    private void initSearchView() {
        // On early passes views may still be unmeasured, leaving these values at zero, so the
        // measurement repeats on each layout until both are positive. The top margin equal to the
        // toolbar height places the search bar just below the toolbar.
        if (searchOffsetY <= 0 || searchCloseRight <= 0) {
            int height = fl_365_toolbar.getHeight();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fl_365_search.getLayoutParams();
            params.topMargin = height;
            fl_365_search.setLayoutParams(params);
            // Captured only once, so later width changes made by layoutSearchRight do not move the
            // expanded reference.
            if (searchOldRight == 0) {
                searchOldRight = fl_365_search.getRight();
            }

            // The collapsed search bar ends 11dp to the left of the sign icon.
            searchCloseRight = iv_365_sign.getLeft() - ScreenUtils.dp2px(11);
            searchOffsetX = searchOldRight - searchCloseRight;

            int childY = fl_365_search.getTop();
            int startY = fl_365_toolbar.getTop() + fl_365_toolbar.getPaddingTop();
            // Half the difference between the search height and the toolbar's content height
            // centres the bar in that area. For example, search 40, toolbar 56 with paddingTop 24
            // gives (40 - 32) / 2 = 4; with toolbar top 0 and childY 56, searchOffsetY = 56 - (24
            // - 4) = 36.
            int barBottomPadding = (fl_365_search.getHeight() - (fl_365_toolbar.getHeight() - fl_365_toolbar.getPaddingTop())) / 2;
            searchOffsetY = childY - (startY - barBottomPadding);
        }
    }

    private void ablOffsetChangedListener(AppBarLayout abl) {
        abl.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (searchOffsetY > 0) {
                int offset = Math.abs(verticalOffset);
                // While the collapse is less than searchOffsetY, the bar follows the offset and
                // its right edge moves left at 1.6 times that rate. For example, searchOffsetX
                // 100, searchOffsetY 36 and offset 18 give progress 0.5 and 80px narrower. The
                // width reaches its minimum at progress 0.625, before the bar stops moving.
                if (searchOffsetY > offset) {
                    //搜索栏开始缩放
                    fl_365_search.setTranslationY(verticalOffset);
                    //实时搜索栏宽度
                    if (searchOffsetX > 0) {
                        // 进度值
                        float progress = (float) offset / searchOffsetY;
                        //宽度的偏移值
                        int rightWidth = (int) (searchOffsetX * Math.min(progress * 1.6, 1));
                        //偏移后的值
                        int offsetRight = searchOldRight - rightWidth;
                        //手动设置宽度
                        layoutSearchRight(offsetRight);
                    }
                } else {
                    // Past the travel distance the bar is pinned at its final position and
                    // collapsed width.
                    fl_365_search.setTranslationY(-searchOffsetY);
                    layoutSearchRight(searchCloseRight);
                }

                // The title fades linearly over the first 50px of collapse, whatever the search
                // distance: an offset of 20 gives alpha 0.6.
                int maxOffset = 50;
                if (maxOffset > offset) {
                    ll_365_title.setAlpha(1 - (float) offset / maxOffset);
                } else {
                    ll_365_title.setAlpha(0);
                }
            }
        });

    }

    /**
     * Sets the width to right minus the current left, so the right edge lands at the given x while
     * the left edge stays where layout put it. Layout params are reapplied only when the width
     * changes, so repeated offset callbacks with the same value request no layout.
     */
    private void layoutSearchRight(int right) {
        ViewGroup.LayoutParams params = fl_365_search.getLayoutParams();
        int diff = right - fl_365_search.getLeft();
        if (params.width != diff) {
            params.width = diff;
            fl_365_search.setLayoutParams(params);
        }
    }
}
