package com.ixrito.common.base.widget;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A loading overlay over a container: a spinner on a white layer that covers the container's
 * content while it shows.
 */
public class LoadingWindow {

    private final ViewGroup mContainer;
    private final FrameLayout mLayer;

    public LoadingWindow(ViewGroup container) {
        mContainer = container;
        mLayer = new FrameLayout(container.getContext());
        mLayer.setBackgroundColor(0xFFFFFFFF);
        // Swallows touches so the content under the spinner cannot be used meanwhile.
        mLayer.setClickable(true);
        ProgressBar progressBar = new ProgressBar(container.getContext());
        mLayer.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public void show() {
        if (mLayer.getParent() == null) {
            mContainer.addView(mLayer, new ViewGroup.LayoutParams(-1, -1));
        }
    }

    public void dismiss() {
        if (mLayer.getParent() != null) {
            mContainer.removeView(mLayer);
        }
    }
}
