/*
 * Shows a two-button confirmation dialog on a rounded white background; cancel only dismisses it,
 * while confirm forwards to an optional callback and leaves the dialog open, so closing it after
 * confirming is up to that callback.
 */
package com.ixrito.common.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.common.R;
import com.ixrito.common.utils.DrawableUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class AlipayCheckDialog extends Dialog {
    /**
     * Null until setClickBindInterface is called; a confirm tap with no callback set does nothing
     * beyond click tracking.
     */
    private clickBindInterface mClickBindInterface;

    public AlipayCheckDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_check);

        findViewById(R.id.ll_root).setBackground(DrawableUtil.getRectDrawalbe(8, Color.WHITE));

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tv_sure.setOnClickListener(v -> {
            if (mClickBindInterface != null) {
                mClickBindInterface.bind();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The listener reads the field at click time, so this can be called before or after the dialog
     * is shown.
     */
    public void setClickBindInterface(clickBindInterface clickBindInterface) {
        mClickBindInterface = clickBindInterface;
    }

    public interface clickBindInterface {
        void bind();
    }
}
