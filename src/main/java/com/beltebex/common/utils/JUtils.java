/*
 * Keeps the Application in a static field and offers keyboard and clipboard helpers. setContext
 * has to run before getContext or copyText are used; until then the field is null.
 */
package com.beltebex.common.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Holds the application Context for code that has none at hand; set in BaseApplication.onCreate.
 */
public class JUtils {
    public static Application context;

    public static void setContext(Context ctx) {
        // Keeping the application context rather than the Context passed in means the field never
        // holds on to an Activity after it closes.
        context = (Application) ctx.getApplicationContext();
    }

    public static Application getContext() {
        return context;
    }

    public static void hideKeyBoard(Context ctx) {
        // Does nothing unless ctx is an Activity with a focused view, because hiding the keyboard
        // needs that view's window token.
        if (!(ctx instanceof android.app.Activity)) return;
        android.view.View focus = ((android.app.Activity) ctx).getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void copyText(CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
