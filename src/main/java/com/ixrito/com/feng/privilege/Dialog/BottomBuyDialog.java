package com.ixrito.com.feng.privilege.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.PaySelectAdapter;
import com.ixrito.com.feng.model.PayTypeInfoV2;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet to buy the membership card: the price and the open pay channels. Paying hands the
 * chosen channel to the listener: 0 for WeChat, 1 for Alipay (the values UpPayUtils.pay takes).
 */
public class BottomBuyDialog extends Dialog {

    /** Receives the dialog once the pay channels are loaded, or null when they are not. */
    public interface OnDialogReady {
        void onReady(BottomBuyDialog dialog);
    }

    /** The chosen channel: 0 WeChat, 1 Alipay. */
    public interface OnButtonClick {
        void onPay(int payType);
    }

    private final PayTypeInfoV2 payInfo;
    private PaySelectAdapter adapter;
    private OnButtonClick onButtonClick;

    public BottomBuyDialog(Context context, PayTypeInfoV2 payInfo) {
        super(context, R.style.DialogTheme);
        this.payInfo = payInfo;
    }

    /**
     * Loads the card price and pay channels (operationserver/cardOpeningPage/payInfo, busType 1)
     * and hands a new dialog to the callback; null when the request fails.
     */
    public static void openPayDialog(Context context, OnDialogReady callback) {
        RxLifecycle lifecycle = context instanceof RxLifecycle ? (RxLifecycle) context : null;
        HttpOptions.url("https://api.example/api/operationserver/cardOpeningPage/payInfo")
                .params("busType", "1")
                .post2ObservableJson()
                .map(json -> mapPayData(JSONUtils.jsonToBean(json, PayTypeInfoV2.class)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<PayTypeInfoV2>(lifecycle, true) {
                    @Override
                    public void onNext(PayTypeInfoV2 info) {
                        callback.onReady(new BottomBuyDialog(context, info));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onReady(null);
                    }
                });
    }

    /**
     * Keeps the channels that are open (status "Y") and have a type, and selects the first of
     * them. Example: [alipay N, weChat Y, alipay Y] becomes [weChat selected, alipay].
     */
    public static PayTypeInfoV2 mapPayData(PayTypeInfoV2 info) {
        if (info == null) {
            return null;
        }
        List<PayTypeInfoV2.DataBean> open = new ArrayList<>();
        if (info.getData() != null) {
            for (PayTypeInfoV2.DataBean bean : info.getData()) {
                if (bean != null && !Util.isEmpty(bean.getType()) && "Y".equals(bean.getStatus())) {
                    bean.setSelected(open.isEmpty());
                    open.add(bean);
                }
            }
        }
        info.setData(open);
        return info;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_buy);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        String money = Util.isEmpty(payInfo.getMoney()) ? "" : payInfo.getMoney();
        TextUtils.getBuilder("¥").setProportion(0.6f).append(money)
                .into((TextView) findViewById(R.id.buy_dialog_price));
        RecyclerView channels = findViewById(R.id.buy_dialog_channels);
        channels.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PaySelectAdapter(payInfo.getData());
        channels.setAdapter(adapter);
        TextView payBtn = findViewById(R.id.buy_dialog_pay);
        payBtn.setText("立即支付 ¥" + money);
        payBtn.setOnClickListener(v -> pay());
        findViewById(R.id.buy_dialog_close).setOnClickListener(v -> dismiss());
    }

    private void pay() {
        String type = adapter.getPayType();
        if (Util.isEmpty(type)) {
            ToastUtils.show("请选择支付渠道");
            return;
        }
        if (onButtonClick != null) {
            // PaySelectAdapter answers "1" for Alipay and "2" for WeChat.
            onButtonClick.onPay("2".equals(type) ? 0 : 1);
        }
    }
}
