// Stand-in for the m7 customer-service SDK (closed, not served by any registry): only the members this app calls.
package com.m7.imkfsdk.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
