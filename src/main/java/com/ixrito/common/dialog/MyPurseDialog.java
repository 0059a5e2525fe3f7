/*
 * Keeps the title and body given to the constructor and puts them into the layout's text views
 * when the dialog is created; the confirm button only dismisses.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.common.R;

/**
 * Shows a titled, scrollable notice (such as the account-closing terms) with one button that
 * closes it.
 */
public class MyPurseDialog extends Dialog {

    private final String title;
    private final String content;

    public MyPurseDialog(Context context, int themeResId, String title, String content) {
        super(context, themeResId);
        this.title = title;
        this.content = content;
    }

    /**
     * This runs when the dialog is first shown, and there is no setter for the texts, so both must
     * be passed to the constructor.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_purse);
        ((TextView) findViewById(R.id.my_purse_title)).setText(title);
        ((TextView) findViewById(R.id.my_purse_content)).setText(content);
        findViewById(R.id.my_purse_confirm).setOnClickListener(v -> dismiss());
    }
}
