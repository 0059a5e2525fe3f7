package com.ixrito.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the invitation posters; the gallery look comes from its page transformer.
 */
public class MyViewPage2 extends ViewPager {

    public MyViewPage2(Context context) {
        super(context);
    }

    public MyViewPage2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
