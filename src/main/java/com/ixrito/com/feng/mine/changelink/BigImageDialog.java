/*
 * Shows one drawable resource enlarged in a dialog styled with custom_dialog2. The resource id
 * passed to the constructor replaces the default and is set on the layout's image view once the
 * dialog is created.
 */
package com.ixrito.com.feng.mine.changelink;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixrito.com.R;

public class BigImageDialog extends Dialog {

    private Context mContext;
    private int mImageId = R.drawable.img_change_link_step_1;

    public BigImageDialog(Context context, int imageId) {
        super(context, R.style.custom_dialog2);
        this.mContext = context;
        this.mImageId = imageId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_big_image);
        ImageView imageView = findViewById(R.id.iv_big_image);
        imageView.setImageResource(mImageId);
    }

}
