package com.beltebex.common.utils;

import android.widget.Toast;

/**
 * Short toasts on the application Context.
 */
public class ToastUtil {
    public static void show(String msg) {
        if (msg == null || msg.isEmpty()) return;
        Toast.makeText(JUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
