package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixrito.com.R;

/**
 * The privacy terms shown at the first launch. The listener gets key 1 when the user agrees and
 * 0 when the user refuses; the dialog cannot be dismissed otherwise.
 */
public class PrivacyPolicyDialog extends Dialog {

    public static final int KEY_AGREE = 1;
    public static final int KEY_REFUSE = 0;

    private final OnClickListener mListener;

    public interface OnClickListener {
        void onClick(int key);
    }

    public PrivacyPolicyDialog(Context context, OnClickListener listener) {
        super(context, R.style.custom_dialog2);
        mListener = listener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_policy);
        findViewById(R.id.privacy_btn_agree).setOnClickListener(v -> choose(KEY_AGREE));
        findViewById(R.id.privacy_btn_refuse).setOnClickListener(v -> choose(KEY_REFUSE));
    }

    private void choose(int key) {
        dismiss();
        if (mListener != null) {
            mListener.onClick(key);
        }
    }
}
