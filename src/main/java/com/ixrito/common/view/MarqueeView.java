/*
 * ViewFlipper that builds one single-line, end-ellipsized TextView per notice and flips between
 * them every 3000 ms, each change sliding the old view up out and the new one up from below in 500
 * ms. setNotices rebuilds the children and stops flipping when fewer than two remain, and
 * startWithList calls it and then starts flipping only when at least two exist. Click listeners
 * report the notice's index in the list.
 */
package com.ixrito.common.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line notice bar that shows its notices in turn, each sliding up out as the next slides in
 * from below, every 3 seconds.
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // Offsets are fractions of the view's own height: the in animation goes from 1 (just
        // below) to 0 and the out animation from 0 to -1 (just above).
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Shows these notices and starts turning them when there is more than one.
     */
    public void startWithList(List<String> notices) {
        setNotices(notices);
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    /**
     * Replaces the notices; an empty or null list empties the bar.
     */
    public void setNotices(List<String> notices) {
        clearAnimation();
        removeAllViews();
        if (notices == null) return;
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(0xFF333333);
            textView.setTextSize(13);
            // A final copy of i is needed because the lambda can only capture effectively final
            // variables.
            final int position = i;
            textView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one notice or none there is nothing to turn to, so flipping stops even if an
        // earlier list had started it.
        if (getChildCount() < 2) {
            stopFlipping();
        }
    }
}
