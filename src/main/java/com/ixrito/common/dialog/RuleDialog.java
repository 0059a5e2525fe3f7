/*
 * The layout carries all the text, so the code only wires up the ways to close the dialog.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixrito.common.R;

/**
 * Explains the income figures (waiting, settled, withdrawn); "我知道了" closes it.
 */
public class RuleDialog extends Dialog {

    public RuleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rule);
        // A tap outside the window also closes it, besides the confirm button and the back key.
        setCanceledOnTouchOutside(true);
        findViewById(R.id.tv_rule_confirm).setOnClickListener(v -> dismiss());
    }
}
