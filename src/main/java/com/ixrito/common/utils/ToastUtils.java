/*
 * Shows short toasts built from a custom layout. The latest Toast is kept in a static field so
 * that each new message cancels the one still showing instead of queueing behind it. Empty
 * messages are dropped, and the toast appears either centered or near the bottom.
 */
package com.ixrito.common.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrito.common.R;
import com.ixrito.common.base.Config;

public class ToastUtils {
    private static  Toast mToast;

    public static void show(String msg) {
        showToast(msg,false);
    }
    public static void show(String msg,boolean isCenter) {
        showToast(msg,isCenter);
    }

    private static void showToast(String msg,boolean isCenter) {
        showToast(R.layout.toast_gen, msg,isCenter);
    }

    private static void showToast(int resId, String msg,boolean isCenter) {// 自定义布局的ToastdeView
        if (Util.isEmpty(msg)) {
            return;
        }
        cancel();
        // Inflating with a null parent means the root's layout params are not applied. Every
        // layout passed here must contain R.id.toast_tv_msg, including layout_toast_theme1.
        View toastView = LayoutInflater.from(Config.mContext).inflate(resId, null);

        TextView tv = (TextView) toastView.findViewById(R.id.toast_tv_msg);
        tv.setText(msg);

        mToast = new Toast(Config.mContext);
        mToast.setDuration(Toast.LENGTH_SHORT);
        if (isCenter) {
            mToast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            // Places the toast 60 dp above the bottom edge, converted to pixels for the current
            // screen.
            mToast.setGravity(Gravity.BOTTOM, 0, ScreenUtils.dp2px(60f));
        }
        mToast.setView(toastView);
        mToast.show();
    }

    public static void showToastCoupon(String msg) {
        showToast(R.layout.layout_toast_theme1, msg,true);
    }


    private static void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

}
