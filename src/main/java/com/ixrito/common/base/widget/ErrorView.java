package com.ixrito.common.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrito.common.R;

/**
 * The error page of BaseFragment: a message for the kind of failure and a retry button.
 */
public class ErrorView extends FrameLayout {

    /** No network connection; any other type is a failed load. */
    private static final int TYPE_NO_NETWORK = 1;

    private final TextView mTvMsg;
    private final TextView mTvAction;

    public ErrorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.common_view_error, this, true);
        mTvMsg = findViewById(R.id.error_tv_msg);
        mTvAction = findViewById(R.id.error_tv_action);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        mTvAction.setOnClickListener(listener);
    }

    /**
     * @param type 1 when there is no network, 2 when the load failed
     */
    public void show(int type) {
        mTvMsg.setText(type == TYPE_NO_NETWORK ? "网络不可用，请检查网络设置" : "加载失败，请稍后重试");
    }
}
