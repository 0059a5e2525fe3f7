/*
 * Bottom-sheet dialog where the user enters a coin amount to exchange. The balance and rate are
 * fixed at construction, and onCreate binds the views and wires the three button listener classes.
 * Those listeners read the package-private fields rate, total, isComputation, mEt_dui and
 * mTv_money directly. Each edit of the amount field goes through a debounced RxJava chain that
 * rounds the amount to the rate and shows its money value. The confirm listener waits on
 * isComputation before handing the result to onDuiInterface.
 */
package com.ixrito.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrito.common.R;
import com.ixrito.common.utils.Util;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

public class DuiHuanDialog extends Dialog {

    /**
     * Coins per unit of rate; used as a divisor both here and in the confirm checks, so it must be
     * nonzero.
     */
    int rate;
    String total;
    /**
     * Set on every edit and cleared once the money text for that edit is shown; confirm refuses
     * while it is true.
     */
    boolean isComputation;
    private Context mContext;
    private LinearLayout mLl_sure, mLl_cancel;
    private ImageView mivClose;
    private TextView mTv_total, mTv_hui_lv, mTv_all_dui;
    EditText mEt_dui;
    TextView mTv_money;

    public DuiHuanDialog(Context context, int themeResId, String total, String rate) {
        super(context, themeResId);
        this.mContext = context;
        this.total = total;
        // Integer.parseInt throws NumberFormatException if rate is not a whole number.
        this.rate = Integer.parseInt(rate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_duihuan);
        mTv_total = findViewById(R.id.tv_total_num);
        mTv_hui_lv = findViewById(R.id.tv_hui_lv);
        mTv_all_dui = findViewById(R.id.tv_all_dui);
        mTv_money = findViewById(R.id.tv_money);
        mEt_dui = findViewById(R.id.et_dui);

        mLl_cancel = findViewById(R.id.ll_cancel);
        mLl_sure = findViewById(R.id.ll_sure);
        mivClose = findViewById(R.id.iv_close);

        mEt_dui.setFocusable(true);
        mEt_dui.setFocusableInTouchMode(true);
        mEt_dui.requestFocus();

        mTv_hui_lv.setText("兑换金额");
        mTv_total.setText(total);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // %d formats the int rate into the hint text.
        setEditTextHintWithSize(mEt_dui, String.format("输入兑换蜂鸟币数量，需为%d的倍数", rate), 14);

        initClick();
    }

    private void initClick() {
        mLl_cancel.setOnClickListener(new DuiHuanDialog$1(this));
        mLl_sure.setOnClickListener(new DuiHuanDialog$2(this));
        mTv_all_dui.setOnClickListener(new DuiHuanDialog$3(this));
        // Starts the text chain only after the views exist, since it watches mEt_dui and writes
        // mTv_money.
        textChangeObservable(mEt_dui);
        mivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Current subscription of the text chain; it is replaced each time the chain is resubscribed.
     */
    private Disposable textChangeDisposable;

    private void textChangeObservable(EditText editText) {
        textChangeDisposable = Observable.create((ObservableOnSubscribe<String>) emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Emits every edit, including setText calls made while this watcher is
                    // attached.
                    emitter.onNext(s.toString());
                    isComputation = true;
                }
            };
            editText.addTextChangedListener(watcher);
            // Disposing the subscription removes the watcher, so an old chain stops listening.
            emitter.setCancellable(() -> editText.removeTextChangedListener(watcher));
        }).debounce(550, TimeUnit.MILLISECONDS)
                .map(s -> {
                    // Runs on the debounce scheduler, off the main thread. Empty text maps to -1.
                    // Amounts above rate are rounded down to a multiple, so with rate 100 an entry
                    // of 250 gives 200. Values up to rate stay unchanged.
                    long aLong;
                    if (Util.isEmpty(s)) {
                        aLong = -1;
                    } else {
                        aLong = Long.parseLong(s);
                        if (aLong > rate) { aLong = aLong / rate * rate; }
                    }
                    return aLong;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(aLong -> {
                    // -1 marks an empty field: the money shows 0 and the field is set back to
                    // empty.
                    if (aLong == -1) {
                        mTv_money.setText("0");
                        return "";
                    }
                    BigDecimal decimal = new BigDecimal(aLong);
                    // Money is coins divided by rate times 100, cut to two decimals: 200 coins
                    // with rate 100 gives 0.02.
                    mTv_money.setText(String.valueOf(decimal.divide(new BigDecimal(rate * 100), 2, BigDecimal.ROUND_DOWN)));
                    isComputation = false;
                    return String.valueOf(aLong);
                })
                .subscribe(s -> {
                    setEditText(s);
                }, throwable -> {
                    // A failed step ends this subscription, so a new chain is built to keep
                    // watching the field.
                    throwable.printStackTrace();
                    textChangeObservable(editText);
                });
    }

    private void setEditText(String s) {
        // Drops the current chain first so the setText below does not feed back into it. A new
        // chain is subscribed once the text and cursor are set.
        if (!textChangeDisposable.isDisposed()) {
            textChangeDisposable.dispose();
        }
        mEt_dui.setText(s);
        mEt_dui.setSelection(s.length());
        textChangeObservable(mEt_dui);
    }

    /**
     * 设置editView的hint字体大小
     *
     * @param editText
     * @param msg
     * @param hintTextSize
     */
    public void setEditTextHintWithSize(EditText editText, String msg, int hintTextSize) {
        // An empty message leaves the existing hint unchanged.
        if (!TextUtils.isEmpty(msg)) {
            SpannableString spannableString = new SpannableString(msg);
            AbsoluteSizeSpan hintSpan = new AbsoluteSizeSpan(hintTextSize, true);// true表示sp
            // The span covers the whole hint text.
            spannableString.setSpan(hintSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.setHint(new SpannedString(spannableString));// 一定要进行转换,否则属性会消失
        }
    }

    onDuiInterface mOnDuiInterface;

    public interface onDuiInterface {
        void onDui(String dui, String money);
    }

    /**
     * Only the last listener set is kept; without one, confirm does nothing after validation.
     */
    public void setOnDuiInterface(onDuiInterface onDuiInterface) {
        mOnDuiInterface = onDuiInterface;
    }
}
