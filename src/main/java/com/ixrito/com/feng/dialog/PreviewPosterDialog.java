/*
 * Previews a share poster in a dialog styled by custom_dialog2: a background bitmap with an
 * optional QR bitmap over it, plus two share buttons that each open a ShareDialog. String flags in
 * the params map change what is shown: "needShareLink" and "hideQRImage" set to "1" show the link
 * button and hide the QR image. Both share paths hand the same map and callback on to ShareDialog,
 * and the preview never calls the callback itself.
 */
package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrito.com.R;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import java.util.Map;

public class PreviewPosterDialog extends Dialog {

    private Context mContext;
    /**
     * Must not be null, because onCreate reads it without a check; a flag counts as on only when
     * its value is exactly "1", so a missing key means off.
     */
    private Map<String, String> mParams;
    private Bitmap mQRBitmap, mBGBitmap;
    private CallBackFunction mCallBackFunction;

    private LinearLayout dpp_ll_room;
    private FrameLayout dsp_fl_room;
    private ImageView dsp_iv_bg;
    private ImageView dsp_iv_qr_code;
    private Button share_btn_poster;
    private Button share_btn_link;

    public PreviewPosterDialog(Context context, Map<String, String> params, Bitmap qrBitmap, Bitmap bgBitmap, CallBackFunction callBackFunction) {
        super(context, R.style.custom_dialog2);
        mContext = context;
        mParams = params;
        mQRBitmap = qrBitmap;
        mBGBitmap = bgBitmap;
        mCallBackFunction = callBackFunction;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_preview_poster);

        dpp_ll_room = (LinearLayout) findViewById(R.id.dpp_ll_room);
        dsp_fl_room = (FrameLayout) findViewById(R.id.dsp_fl_room);

        dsp_iv_bg = (ImageView) findViewById(R.id.dsp_iv_bg);
        dsp_iv_qr_code = (ImageView) findViewById(R.id.dsp_iv_qr_code);

        share_btn_poster = (Button) findViewById(R.id.share_btn_poster);
        share_btn_link = (Button) findViewById(R.id.share_btn_link);

        // With needShareLink absent or anything but "1", the link button takes no space in the
        // layout.
        share_btn_link.setVisibility(
                "1".equals(mParams.get("needShareLink")) ? View.VISIBLE : View.GONE);

        // Taps on the outer container, outside the poster frame, close the preview.
        dpp_ll_room.setOnClickListener(view -> {
            dismiss();
        });

        // Consumes clicks on the poster so they don't dismiss the dialog
        dsp_fl_room.setOnClickListener(view -> {
        });

        // Poster sharing passes both bitmaps, while link sharing below uses the ShareDialog
        // constructor that takes none. The preview stays open beneath the new dialog.
        share_btn_poster.setOnClickListener(view -> {
            new ShareDialog(mContext, mParams, mQRBitmap, mBGBitmap, mCallBackFunction).show();
        });

        share_btn_link.setOnClickListener(view -> {
            new ShareDialog(mContext, mParams, mCallBackFunction).show();
        });


        // A null QR bitmap leaves whatever the layout defines in that view, but the background
        // bitmap is set without a null check.
        if (mQRBitmap != null) {
            dsp_iv_qr_code.setImageBitmap(mQRBitmap);
        }

        dsp_iv_bg.setImageBitmap(mBGBitmap);

        // Hiding uses GONE, so the QR view is also removed from layout, even when a QR bitmap was
        // supplied.
        if ("1".equals(mParams.get("hideQRImage"))) {
            dsp_iv_qr_code.setVisibility(View.GONE);
        }
    }

}
