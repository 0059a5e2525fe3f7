/*
 * Callback pair through which callers create a custom page view and then fill it for each item.
 */
package com.ixrito.common.view.banner;

import android.content.Context;
import android.view.View;

public interface ParentImageLoader<T> {
    void displayImage(Context context, T path, View view);

    /**
     * 返回需要特殊处理的view
     */
    View createView(Context context);

}
