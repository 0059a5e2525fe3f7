/*
 * Single-method callback that passes a View to its implementer on item scroll.
 */
package com.ixrito.com.feng.utils.ScreenUtil;

import android.view.View;

public interface ICallBackListener {
    public void onItemScroll(View centerView);
}
