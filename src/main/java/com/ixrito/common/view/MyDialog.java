/*
 * Shows a confirm dialog whose title may be set before or after the view exists: setTitle always
 * stores the text, and once onCreate has found the title view it also writes it there directly.
 * The cancel button closes the dialog itself, while the sure button only forwards to the listener.
 */
package com.ixrito.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.common.R;

/**
 * A confirm dialog: a title, "取消" that dismisses and "确定" that calls onSure (the caller
 * dismisses).
 */
public class MyDialog extends Dialog {
    private TextView mTvTitle;
    private String mTitle;
    private onSureInterface mOnSureInterface;

    public MyDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my);
        mTvTitle = findViewById(R.id.tv_title);
        // The null check keeps the layout's own title text when setTitle was never called.
        if (mTitle != null) mTvTitle.setText(mTitle);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // With no listener set, tapping the sure button does nothing and the dialog stays
            // open.
            if (mOnSureInterface != null) mOnSureInterface.onSure();
        });
    }

    /** May be called before or after show(). */
    public void setTitle(String title) {
        mTitle = title;
        if (mTvTitle != null) mTvTitle.setText(title);
    }

    public void setOnSureInterface(onSureInterface onSureInterface) {
        mOnSureInterface = onSureInterface;
    }

    public interface onSureInterface {
        void onSure();
    }
}
