package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixrito.common.R;

/**
 * Asks the user to authorise PDD before buying. "去授权" calls the listener (which opens the PDD
 * app or its web page); the cross only closes.
 */
public class PddAuthDialog extends Dialog {

    public interface OnAuthInterface {
        void onAuth();
    }

    private OnAuthInterface mOnAuthInterface;

    public PddAuthDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setOnAuthInterface(OnAuthInterface onAuthInterface) {
        mOnAuthInterface = onAuthInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pdd_auth);
        findViewById(R.id.pdd_auth_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.pdd_auth_go).setOnClickListener(v -> {
            if (mOnAuthInterface != null) {
                mOnAuthInterface.onAuth();
            } else {
                dismiss();
            }
        });
    }
}
