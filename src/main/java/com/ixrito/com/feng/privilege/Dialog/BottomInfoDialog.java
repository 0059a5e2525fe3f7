/*
 * Static bottom sheet: onCreate shows the info layout at the bottom of the screen, full width,
 * with the menu slide animation, and its close view dismisses it. The theme comes from the caller.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixrito.com.R;

/**
 * Bottom sheet that explains how the VIP levels and their rewards work.
 */
public class BottomInfoDialog extends Dialog {

    public BottomInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_priv_info);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // No other view of the layout gets a listener here.
        findViewById(R.id.priv_info_close).setOnClickListener(v -> dismiss());
    }
}
