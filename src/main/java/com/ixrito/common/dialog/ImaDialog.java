/*
 * Shows a dialog in the custom_dialog2 style with an image and a close icon. Closing just
 * dismisses it, while tapping the image copies the string given to the constructor to the
 * clipboard through OtherUtils, with a "copied successfully" message, and then dismisses.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixrito.common.R;
import com.ixrito.common.utils.OtherUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class ImaDialog extends Dialog {
    private Context mContext;
    private ImageView ivContent,ivClose;
    private String mWx;


    public ImaDialog(Context context,String wx) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mWx = wx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img);
        ivContent = (ImageView) findViewById(R.id.home_dialog_iv_content);
        ivClose = (ImageView) findViewById(R.id.home_dialog_iv_close);

        ivClose.setOnClickListener(v -> {
            dismiss();
            // Each handler reports the click to the analytics helper after dismissing the dialog.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ivContent.setOnClickListener(v -> {
            OtherUtils.copyToBoard1(mWx,mContext,"复制成功");
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
