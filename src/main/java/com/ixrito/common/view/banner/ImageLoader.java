/*
 * Callback that draws one banner item of type T into an ImageView.
 */
package com.ixrito.common.view.banner;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader<T> {

    public void displayImage(Context context, T path, ImageView imageView);

}
