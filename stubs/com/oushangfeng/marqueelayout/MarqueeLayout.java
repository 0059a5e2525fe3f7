// Stand-in for the MarqueeLayout library (not served by any registry): only the members this app calls.
package com.oushangfeng.marqueelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows one adapter item at a time and, while started, scrolls the next one in from below every
 * switch time. Reads no XML attributes of its own.
 */
public class MarqueeLayout extends ViewFlipper {

    private int switchTime = 3000;
    private int scrollTime = 500;
    private boolean started;

    public MarqueeLayout(Context context) {
        super(context);
        applyTimes();
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTimes();
    }

    /** Replaces all item views with the adapter's, showing the first. */
    public void setAdapter(MarqueeLayoutAdapter<?> adapter) {
        stopFlipping();
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.createView(this, i));
            }
        }
        if (started) start();
    }

    /** Time in milliseconds each item stays shown. */
    public void setSwitchTime(int switchTime) {
        this.switchTime = switchTime;
        applyTimes();
    }

    /** Duration in milliseconds of the scroll from one item to the next. */
    public void setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
        applyTimes();
    }

    /** Starts switching items; a single item just stays shown. */
    public void start() {
        started = true;
        stopFlipping();
        if (getChildCount() > 1) startFlipping();
    }

    private void applyTimes() {
        setFlipInterval(switchTime);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(scrollTime);
        return animation;
    }
}
