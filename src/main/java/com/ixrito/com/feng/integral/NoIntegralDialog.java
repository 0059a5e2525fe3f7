/*
 * Confirmation dialog that binds its dialog_no_integral layout with ButterKnife. The confirm
 * button calls the caller's CallBack.onConfig and then closes the dialog, while btn_canncel only
 * closes it.
 */
package com.ixrito.com.feng.integral;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;

public class NoIntegralDialog extends Dialog {//系统自带dialog,用butterknife

    @BindView(R.id.bbd_btn_confirm)
    Button bbd_btn_confirm;//确定
    @BindView(R.id.btn_canncel)
    TextView btn_canncel;//取消
    /**
     * The confirm listener reads this on click, so a null callBack fails only when confirm is
     * pressed.
     */
    CallBack callBack;

    public NoIntegralDialog(Context context,  CallBack callBack) {
        super(context, R.style.custom_dialog2);
        this.callBack=callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_integral);

        // Must follow setContentView, because binding looks the views up in the content just set.
        ButterKnife.bind(this);

        bbd_btn_confirm.setOnClickListener(new NoIntegralDialog$1(this));
        btn_canncel.setOnClickListener(new NoIntegralDialog$2(this));

    }

    public interface CallBack{
        void onConfig();
    }
}
