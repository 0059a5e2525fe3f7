/*
 * Bottom dialog that congratulates the user on a level, built from the level code given at
 * construction. onCreate lays the sheet out full width at the bottom with the menu animation,
 * writes the title from levelName and wires the button to dismiss.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrito.com.R;

/**
 * Shown once after the member level changed: names the new level. Only its button closes it.
 */
public class BottomBuyBackDialog extends Dialog {
    private final String level;

    public BottomBuyBackDialog(Context context, int themeResId, String level) {
        super(context, themeResId);
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_priv_buy_back);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The width is forced to match the screen, and setAttributes pushes the changed parameters
        // back to the window.
        window.setAttributes(lp);
        ((TextView) findViewById(R.id.priv_buy_back_title)).setText("恭喜您成为" + levelName(level));
        findViewById(R.id.priv_buy_back_btn).setOnClickListener(v -> dismiss());
    }

    /** "1" 黑卡, "2" 金卡, "3" 钻卡; any other level reads as 体验黑卡. */
    private static String levelName(String level) {
        if ("1".equals(level)) return "黑卡会员";
        if ("2".equals(level)) return "金卡会员";
        if ("3".equals(level)) return "钻卡会员";
        // A null level also lands here, since each check calls equals on the literal rather than
        // on the level.
        return "体验黑卡会员";
    }
}
