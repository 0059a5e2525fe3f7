package com.ixrito.com.feng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixrito.com.R;
import com.ixrito.common.utils.glide.GlideUtils;

/**
 * A popup that is one image with a close button. Tapping the image calls the listener first and
 * then dismisses, so a dismiss listener can tell a tap from a plain close.
 */
public class ImageDialog extends Dialog {

    /** Called when the image is tapped. */
    public interface OnImageClickListener {
        void onClick();
    }

    private final String imgUrl;
    private final OnImageClickListener listener;

    public ImageDialog(Context context, String imgUrl, OnImageClickListener listener) {
        super(context, R.style.custom_dialog2);
        this.imgUrl = imgUrl;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_popup);
        setCanceledOnTouchOutside(false);
        ImageView image = findViewById(R.id.image_dialog_iv);
        GlideUtils.loadImageOrGif(getContext(), imgUrl, image);
        image.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        findViewById(R.id.image_dialog_close).setOnClickListener(v -> dismiss());
    }
}
