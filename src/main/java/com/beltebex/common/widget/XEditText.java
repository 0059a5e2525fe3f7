/*
 * An AppCompatEditText that is its own focus listener and redraws on each focus change, so a
 * subclass can draw behind the text in onDrawBackground according to focus.
 */
package com.beltebex.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText base: listens to its own focus and gives subclasses a hook to draw behind the text.
 */
public class XEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A View holds one focus listener, so a later setOnFocusChangeListener call replaces this
        // one and ends the redraw on focus change.
        setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super, so the text lies on top of it.
        onDrawBackground(canvas);
        super.onDraw(canvas);
    }

    protected void onDrawBackground(Canvas canvas) {
    }
}
