/*
 * Shows the dialog_jinqun layout and calls a caller's onSave when the close icon is tapped.
 * FuliDialog$1 reads mOnSaveInterface when the click happens, so setOnSaveInterface takes effect
 * whenever it is called before that click.
 */
package com.ixrito.com.feng.home;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixrito.com.R;

public class FuliDialog extends Dialog {
    private Context mContext;
    private ImageView ivContent;
    private ImageView ivClose;

    public FuliDialog(Context context) {
        super(context, R.style.custom_dialog2);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jinqun);
        ivContent = (ImageView) findViewById(R.id.home_dialog_iv_content);

        ivClose = (ImageView) findViewById(R.id.home_dialog_iv_close);
        // The listener holds this dialog so it can read mOnSaveInterface later.
        ivClose.setOnClickListener(new FuliDialog$1(this));


    }

    public void setOnSaveInterface(onSaveInterface onSaveInterface) {
        mOnSaveInterface = onSaveInterface;
    }

    /**
     * Package-private so FuliDialog$1 can read it; stays null until setOnSaveInterface is called.
     */
    onSaveInterface mOnSaveInterface;

    public interface onSaveInterface {
        void onSave();
    }

}
