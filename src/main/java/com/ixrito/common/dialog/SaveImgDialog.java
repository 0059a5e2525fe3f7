package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.common.R;
import com.ixrito.common.utils.ToastUtils;

/**
 * Tells that the images were saved to the album, with a button that opens WeChat to share them
 * and one that closes. The message is the given text, or the default one when it is null.
 */
public class SaveImgDialog extends Dialog {
    private final String message;

    public SaveImgDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_img);
        TextView tvMessage = findViewById(R.id.tv_save_img_message);
        if (message != null) tvMessage.setText(message);
        findViewById(R.id.tv_save_img_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save_img_open_wx).setOnClickListener(v -> {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
                getContext().startActivity(intent);
                dismiss();
            } catch (ActivityNotFoundException e) {
                ToastUtils.show("请安装微信");
            }
        });
    }
}
