package com.ixrito.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The horizontal strip that holds the picture row of HorizontalScrollViewstarAdapter.
 */
public class MyHorizontalstarScrollView extends HorizontalScrollView {

    public MyHorizontalstarScrollView(Context context) {
        super(context);
    }

    public MyHorizontalstarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
