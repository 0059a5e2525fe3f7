/*
 * Dialog built from the up_dialog layout with three clickable views. iv_cha and tv_know each
 * dismiss it, while iv_do leaves it open and calls the callback stored by setOnDoCardInterface.
 * The listeners read that field on each click, so the callback can be set before or after the
 * dialog is shown.
 */
package com.ixrito.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.common.R;

public class LevelUpDailog extends Dialog {

    private Context mContext;
    LevelUpDailog.onDoCardInterface mOnDoCardInterface;

    public LevelUpDailog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_dialog);
        setCanceledOnTouchOutside(false);
        ImageView iv_do = findViewById(R.id.iv_do);
        ImageView iv_cha = findViewById(R.id.iv_cha);
        TextView tv_know = findViewById(R.id.tv_know);
        iv_cha.setOnClickListener(new LevelUpDailog$1(this));
        tv_know.setOnClickListener(new LevelUpDailog$2(this));
        iv_do.setOnClickListener(new LevelUpDailog$3(this));
    }

    public void setOnDoCardInterface(onDoCardInterface mOnDoCardInterface) {
        this.mOnDoCardInterface = mOnDoCardInterface;
    }

    public interface onDoCardInterface{
            void onDo();
    }

}
