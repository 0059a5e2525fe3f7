package com.ixrito.common.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A tappable stretch of text in its own colour, without underline. The TextView needs
 * LinkMovementMethod for the taps to arrive.
 */
public class TextClickSpan extends ClickableSpan {

    private final View.OnClickListener mListener;
    private final int mColor;

    public TextClickSpan(View.OnClickListener listener, int color) {
        mListener = listener;
        mColor = color;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
