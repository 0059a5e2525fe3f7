/*
 * Loading dialog with a caption in tv_title. setLoadingStr saves the text and also pushes it to
 * the view once onCreate has found that view, and onCreate applies the saved text, so a caption
 * set before or after showing appears either way.
 */
package com.ixrito.common.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrito.common.R;

public class LoadingDialog extends Dialog {
    private TextView tv_title;
    private Context context;
    private String loadingStr="";

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public void setLoadingStr(String loadingStr){
        this.loadingStr = loadingStr;
        if(tv_title!=null){
            tv_title.setText(loadingStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(loadingStr);
    }
}
