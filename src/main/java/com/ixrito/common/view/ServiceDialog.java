/*
 * Shows a full-width sheet pinned to the bottom of the screen, with a contact action and a cancel
 * action. onCreate sets the layout first, then widens the window to the screen width and anchors
 * it to the bottom. The contact tap only reaches the listener, so closing the sheet afterwards is
 * left to that listener.
 */
package com.ixrito.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixrito.common.R;
import com.ixrito.common.utils.AndroidUtils;

/**
 * Bottom sheet for a user who no longer has the old phone: "联系客服" calls onContact, "取消"
 * dismisses.
 */
public class ServiceDialog extends Dialog {
    /**
     * Kept so onCreate can measure the screen width.
     */
    private final Context mContext;
    private onContactInterface mOnContactInterface;

    public ServiceDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_service);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Without this, the window width comes from the theme passed to the constructor.
        params.width = AndroidUtils.getWidth(mContext);
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
        findViewById(R.id.tv_contact).setOnClickListener(v -> {
            if (mOnContactInterface != null) mOnContactInterface.onContact();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnContactInterface(onContactInterface onContactInterface) {
        mOnContactInterface = onContactInterface;
    }

    public interface onContactInterface {
        void onContact();
    }
}
