// Stand-in for the YCDialog library (not served by any registry): only the members this app calls.
package com.pedaily.yc.ycdialoglib.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

/** A small modal loading dialog, at most one per context. */
public final class ViewLoading {

    private static final Map<Context, LoadingDialog> DIALOGS = new WeakHashMap<>();

    private ViewLoading() {
    }

    public static void show(Context context) {
        show(context, null);
    }

    /** Shows the loading dialog of this context, or updates its message if it is already shown. */
    public static void show(Context context, String message) {
        if (context == null) return;
        DIALOGS.keySet().removeIf(ViewLoading::isGone);
        if (isGone(context)) return;
        LoadingDialog dialog = DIALOGS.get(context);
        if (dialog == null) {
            dialog = new LoadingDialog(context);
            DIALOGS.put(context, dialog);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // No window to attach to (not an activity context, or the activity went away).
                DIALOGS.remove(context);
            }
        }
    }

    /** Closes the loading dialog of this context, if any. */
    public static void dismiss(Context context) {
        if (context == null) return;
        LoadingDialog dialog = DIALOGS.remove(context);
        if (dialog == null || !dialog.isShowing()) return;
        try {
            dialog.dismiss();
        } catch (RuntimeException e) {
            // The window is already gone with its activity.
        }
    }

    private static boolean isGone(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }

    private static final class LoadingDialog extends Dialog {
        private final TextView messageView;

        LoadingDialog(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (16 * density);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (96 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * density);
            box.setBackground(bg);

            box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            messageView = new TextView(context);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(14);
            messageView.setPadding(0, pad / 2, 0, 0);
            box.addView(messageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(box);
            Window window = getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setDimAmount(0f);
            }
            setCanceledOnTouchOutside(false);
            // A dialog closed by the back key forgets its context too, so the context is not held.
            setOnDismissListener(d -> {
                if (DIALOGS.get(context) == this) DIALOGS.remove(context);
            });
        }

        void setMessage(String message) {
            boolean empty = message == null || message.isEmpty();
            messageView.setText(empty ? "" : message);
            messageView.setVisibility(empty ? TextView.GONE : TextView.VISIBLE);
        }
    }
}
