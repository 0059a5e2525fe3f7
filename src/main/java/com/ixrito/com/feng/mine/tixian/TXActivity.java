/*
 * Shows a withdrawal screen for one of two wallets, chosen by the bus_type intent extra: type 1
 * takes a typed amount kept to two decimals, and type 2 picks an amount from a grid the server
 * supplies. onCreate sets up the matching view. Each onResume or pay-success event reloads the
 * profile, and that result drives initView to fill in the balance, the payment-account state and
 * the rule text. The amount to send is held in final_money and the balance in mTotalMoney.
 * doCommit checks account binding, identity info and the amount against the balance before posting
 * the request.
 */
package com.ixrito.com.feng.mine.tixian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.feng.adapter.GridMoneyAdapter;
import com.ixrito.com.feng.dialog.PromptDialog;
import com.ixrito.com.feng.event.UpPayEvent;
import com.ixrito.com.feng.mine.FnMineFragment;
import com.ixrito.com.feng.model.WithdrawAmountBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.LoadingBuilder;
import com.ixrito.common.model.MoneyChooseInfo;
import com.ixrito.common.model.OrderHomeInfo;
import com.ixrito.common.model.TxRuleInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现金额
 */
public class TXActivity extends FNBaseActivity {
    /**
     * Describes the execution of the close-tip handler, built once in the static block and
     * combined with each click's target and view in Factory.makeJP.
     */
    private static JoinPoint.StaticPart tipCloseJoinPoint = null;

    @BindView(R.id.tv_account)
    TextView tvAccount;

    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_alipay_status)
    TextView tvAlipayStatus;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.purse_rebate_balance)
    TextView rebateBalanceTv;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.purse_withdraw_all)
    TextView tvAllTi;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tx_desc)
    TextView tvTxDesc;
    @BindView(R.id.tv_tip_withdraw)
    TextView tv_tip_withdraw;
    @BindView(R.id.fl_tip_witdhdraw)
    FrameLayout withdrawTipFl;
    @BindView(R.id.img_tip_close)
    ImageView img_tip_close;
    private Context mContext;
    private LoadingBuilder mBuilder;
    private GridMoneyAdapter mGridMoneyAdapter;
    private List<MoneyChooseInfo> mList;
    private OrderHomeInfo mInfo;
    /**
     * Balance string from the last profile load; "withdraw all" copies it and doCommit compares
     * the amount against it, so it stays "0" until a load succeeds.
     */
    private String mTotalMoney = "0";
    /**
     * Set only by the throttled close handler; it survives later initView reloads, so a tip the
     * user closed is not shown again while this activity lives.
     */
    private boolean isTipClose = false;//支付宝绑定提示
    /**
     * Read from the bus_type extra with default 1; any value other than 1 or 2 sets up neither
     * layout.
     */
    private int busType = 1;//提现类型 1:购物返利钱包 2:星河币钱包

    static {
        initJoinPoints();
    }

    // 为关闭提示按钮的点击防抖切面准备切点信息
    private static void initJoinPoints() {
        Factory factory = new Factory("TXActivity.java", TXActivity.class);
        tipCloseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1",
                        "com.ixrito.com.feng.mine.tixian.TXActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purse_layout);
        ButterKnife.bind(this);
        mContext = this;
        // busType must be set before the layout branch below and before any request that sends it.
        busType = getIntent().getIntExtra("bus_type", 1);
        // Registers for getPaySuccess; onDestroy unregisters with the same mContext object.
        EventBus.getDefault().register(mContext);
        mBuilder = LoadingBuilder.getLoadingBuilder();

        tvTotalMoney.getPaint().setFakeBoldText(true);
        etMoney.setTypeface(Util.getDINProMediumFontType());
        // The size watcher is added for both wallet types, while the decimal limiter is added only
        // in initRebateView.
        etMoney.addTextChangedListener(editWatcher);

        if (busType == 1) {
            initRebateView();
        } else if (busType == 2) {
            initFNIconView();
        }
    }

    private void initRebateView() {
        tvTitle.setText("购物返利钱包提现");
        tvTotalMoney.setText("提现金额");
        llEdit.setVisibility(View.VISIBLE);
        tvAllTi.setVisibility(View.VISIBLE);
        rebateBalanceTv.setVisibility(View.VISIBLE);
        rvMoney.setVisibility(View.GONE);
        // Type 1 shows the free-entry amount row and hides the preset grid.
        etMoney.addTextChangedListener(watcher);
    }

    private void initFNIconView() {
        tvTitle.setText("星河币钱包提现");
        llEdit.setVisibility(View.GONE);
        tvAllTi.setVisibility(View.GONE);
        rebateBalanceTv.setVisibility(View.GONE);
        rvMoney.setVisibility(View.VISIBLE);
        // Two columns of preset amounts; the list arrives from the withdraw-tag request below.
        rvMoney.setLayoutManager(new GridLayoutManager(mContext, 2));

        HttpOptions.url("https://api.rebate-shop.example/api/orderserver/app/order/getWithdrawTagList").post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> {
                    WithdrawAmountBean bean = JSONUtils.jsonToBean(s, WithdrawAmountBean.class);
                    if (busType == 2) {//星河币钱包提现默认显示余额展示的第一个
                        mList = bean.getIntegralList();
                    }
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    for (int i = 0; i < mList.size(); i++) {
                        MoneyChooseInfo info = mList.get(i);
                        if (i == 0) {
                            final_money = info.getMoney();
                            info.setChoosed(true);
                        } else {
                            info.setChoosed(false);
                        }
                        info.setIndex(i);
                    }
                    return mList;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<MoneyChooseInfo>>(this) {
                    @Override
                    public void onNext(List<MoneyChooseInfo> moneyChooseInfos) {
                        // The adapter is built from mList, which the map step has already filled,
                        // rather than from the emitted parameter; both refer to the same list.
                        mGridMoneyAdapter = new GridMoneyAdapter(mList);
                        rvMoney.setAdapter(mGridMoneyAdapter);
                        mGridMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
                            // Exactly one item stays chosen: for position 2 in a list of 4, item 2
                            // is set true and items 0, 1 and 3 false, then the grid redraws.
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == position) {
                                    mList.get(i).setChoosed(true);
                                } else {
                                    mList.get(i).setChoosed(false);
                                }
                            }
                            mGridMoneyAdapter.setNewData(mList);
                            mGridMoneyAdapter.notifyDataSetChanged();
                            MoneyChooseInfo info = (MoneyChooseInfo) adapter.getItem(position);
                            doAny(info);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void doAny(MoneyChooseInfo info) {
        // A null item leaves final_money at its previous value.
        if (info == null) {
            return;
        }
        llEdit.setVisibility(View.GONE);
        // For type 2 this is the only source of the amount after the default set in the map step.
        final_money = info.getMoney();
    }

    private final TextWatcher editWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable arg) {
            // Empty input shows the small 14dip hint size with no clear button; any text switches
            // to the 42dip display size and shows the clear icon.
            if (Util.isEmpty(arg)) {
                ivClear.setVisibility(View.GONE);
                etMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            } else {
                ivClear.setVisibility(View.VISIBLE);
                etMoney.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 42);
            }
        }
    };

    /**
     * 限制两位小数
     */
    private TextWatcher watcher = new TextWatcher() {
        private String content;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s == null) {
                return;
            }
            content = s.toString();
            int index = content.indexOf(".");
            // Truncates anything past two decimals: for "12.345" the index is 2, and 4 < 5, so the
            // text becomes "12.34"; for "12.34", 4 < 4 fails and the text is kept.
            if (index > -1 && (index + 2) < (s.length() - 1)) {
                String temp = s.toString();
                temp = temp.substring(0, index + 3);

                // The watcher is removed around setText so the rewrite does not fire this callback
                // again, then re-added with the cursor at the end.
                etMoney.removeTextChangedListener(watcher);
                etMoney.setText(temp);
                etMoney.setSelection(temp.length());
                etMoney.addTextChangedListener(watcher);
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.purse_withdraw_all, R.id.cl_alipay_info, R.id.tv_tx, R.id.img_tip_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.purse_withdraw_all:
                String allMoney = "";
                // An empty or non-positive balance shows a toast, resets final_money to "0" and
                // clears the field; otherwise the field and final_money both take the full balance
                // string.
                if (Util.isEmpty(mTotalMoney) || !(Double.parseDouble(mTotalMoney) > 0)) {
                    ToastUtils.show("暂无可提现额度");
                    final_money = "0";
                } else {
                    allMoney = mTotalMoney;
                    final_money = allMoney;
                }
                etMoney.setText(allMoney);
                etMoney.setSelection(allMoney.length());
                break;
            case R.id.iv_clear:
                etMoney.setText("");
                break;
            case R.id.cl_alipay_info:
                startActivity(new Intent(this, BindAlipayActivity.class));
                break;
            case R.id.tv_tx:
                doCommit();
                break;
            case R.id.img_tip_close:
                // Hides the tip without setting isTipClose; once initView installs its own
                // listener on this view, that listener takes over.
                withdrawTipFl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Reports the click to the Sensors analytics helper for every case, including back.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Needs mInfo to be non-null; it is called only from reqMyInfo's success callback.
     */
    private void initView() {
        if (busType == 1) {
            // Type 1 shows the balance in red only when it parses above zero; a missing, zero or
            // unparsable value shows the fixed 0.00 text.
            mTotalMoney = Util.getNotNullStr(mInfo.getBalance(), "0");
            double canTx = 0.0;
            try {
                canTx = Double.parseDouble(mTotalMoney);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (canTx > 0) {
                rebateBalanceTv.setText(TextUtils.getBuilder("可提现余额 ¥").append(mTotalMoney).setForegroundColor(0xFFFF3333).create());
            } else {
                rebateBalanceTv.setText("可提现余额 ¥0.00");
            }
        } else if (busType == 2) {
            mTotalMoney = Util.getNotNullStr(mInfo.getPointsBalance(), "0");
            tvTotalMoney.setText(TextUtils.getBuilder("可提现金额：")
                    .append(String.valueOf(mTotalMoney)).setForegroundColor(0xFFFF3333).setTypeFace(Util.getDINProMediumFontType())
                    .append("元").create());
        }
        // With no account number the screen prompts to bind and shows the bind tip from
        // FnMineFragment's static bean, or a default line when that tip is missing.
        if (UserInfoUtils.getAliNo() == null || UserInfoUtils.getAliNo().equals("")) {
            tvAlipayStatus.setText("去绑定");
            withdrawTipFl.setVisibility(View.GONE);
            tvAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            if (FnMineFragment.withdrawInfoBean != null && !Util.isEmpty(FnMineFragment.withdrawInfoBean.getBindTip())) {
                tvAccount.setText(FnMineFragment.withdrawInfoBean.getBindTip());
            } else {
                tvAccount.setText("星河承诺不会泄露您的支付宝信息");
            }
        } else {
            tvName.setText(UserInfoUtils.getAliName());
            tvAccount.setText(Util.maskPhone(UserInfoUtils.getAliNo()));
            tvAccount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            // 支付宝账号是否已绑定身份证
            if (Util.isEmpty(UserInfoUtils.getIdCardEncrypt())) {
                tvAlipayStatus.setText("去完善");
                if (!isTipClose) {
                    withdrawTipFl.setVisibility(View.VISIBLE);
                    // Routes the close click through SingleClickAspect.throttleClick, passing a
                    // closure that holds the activity, view and join point; on a View this
                    // listener replaces any earlier click listener.
                    img_tip_close.setOnClickListener(v -> {
                        try {
                            JoinPoint point = Factory.makeJP(tipCloseJoinPoint, this, this, v);
                            SingleClickAspect aspect = SingleClickAspect.aspectOf();
                            Object[] state = {this, v, point};
                            aspect.throttleClick(new TipCloseClosure(state).linkClosureAndJoinPoint(69648));
                        } catch (Throwable t) {
                            // rethrow passes on any throwable from the aspect, checked ones
                            // included, without a throws clause in the lambda.
                            throw rethrow(t);
                        }
                    });
                }
            } else {
                withdrawTipFl.setVisibility(View.GONE);
                tvAlipayStatus.setText("去修改");
            }
        }
        // The rule text is requested again on every profile reload.
        reqRule();
        //set tip titile
        if (FnMineFragment.withdrawInfoBean != null && !Util.isEmpty(FnMineFragment.withdrawInfoBean.getUnbindIdcardTip())) {
            tv_tip_withdraw.setText(FnMineFragment.withdrawInfoBean.getUnbindIdcardTip());
        } else {
            tv_tip_withdraw.setText("您的支付宝账号尚未绑定身份信息，请完善后提现");
        }
    }

    // 关闭提示按钮点击后的实际处理，经防抖切面调用
    static final void onTipCloseBody(TXActivity activity, View view, JoinPoint point) {
        activity.isTipClose = true;
        activity.withdrawTipFl.setVisibility(View.GONE);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void reqRule() {
        HttpOptions.url("https://api.rebate-shop.example/api/orderserver/app/order/getWithdrawalInfo").post2ObservableJson()
                .map(o -> JSONUtils.jsonToBean(o, TxRuleInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<TxRuleInfo>(this) {
                    @Override
                    public void onNext(TxRuleInfo txRuleInfo) {
                        if (txRuleInfo != null) {
                            // Type 1 shows the shopping-rebate remark and every other type shows
                            // the points remark; a null response hides the text.
                            setRemark(busType == 1 ? txRuleInfo.getBuyRemark() : txRuleInfo.getPointsRemark());
                        } else {
                            tvTxDesc.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        tvTxDesc.setVisibility(View.GONE);
                        // Errors hide the rule text as well as reporting through the base observer
                        // and showing a toast with the message.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    public void setRemark(String remark) {
        if (!Util.isEmpty(remark)) {
            tvTxDesc.setVisibility(View.VISIBLE);
            // Turns literal backslash-n pairs from the server into real line breaks, so the five
            // characters "a\\nb" become "a", a newline and "b".
            String temp = remark.replace("\\n", "\n");
            tvTxDesc.setText(temp);
        } else {
            tvTxDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading on each resume brings the binding and balance state up to date, for example
        // after returning from BindAlipayActivity.
        reqMyInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPaySuccess(final UpPayEvent event) {
        if (event == null) {
            return;
        }
        // pay = 1 告知支付成功
        if (1 == event.getPay()) {
            reqMyInfo();
        }
    }

    private void reqMyInfo() {
        // Without a token no request is made, so mInfo stays null and initView does not run.
        if (Util.isEmpty(UserInfoUtils.getToken())) {
            return;
        }
        HttpOptions.url("https://api.rebate-shop.example/api/orderserver/app/order/getProfitReport").post2ObservableJson()
                .map(o -> JSONUtils.jsonToBean(o, OrderHomeInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<OrderHomeInfo>(this) {
                    @Override
                    public void onNext(OrderHomeInfo orderHomeInfo) {
                        mInfo = orderHomeInfo;
                        // Each successful load rebuilds the whole screen state through initView.
                        initView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void showReplenishDialog() {
        new PromptDialog(mContext, R.drawable.ic_replenish_info, "您的支付宝账号尚未绑定身份信息，请完善支付宝账号后提现", TextUtils.getBuilder("去完善").setForegroundColor(0xFFFF3333).create(), "取消", which -> {
            // Opens the binding screen only when which is 1; any other button just dismisses.
            gotoAlipayBind(which);
        }).show();
    }

    /**
     * Checks run in order: account bound, identity info present, amount non-empty, amount parses
     * as a decimal, amount above zero, amount within balance; the first failure shows a prompt and
     * stops.
     */
    private void doCommit() {
        if (Util.isEmpty(UserInfoUtils.getAliNo())) {
            new PromptDialog(mContext, R.drawable.icon_alipay, "提现需要先绑定支付宝哦～", TextUtils.getBuilder("去绑定").setForegroundColor(0xFFFF3333).create(), "取消", which -> {
                gotoAlipayBind(which);
            }).show();
            return;
        } else if (Util.isEmpty(UserInfoUtils.getIdCardEncrypt())) {
            showReplenishDialog();
            return;
        }

        if (busType == 1) {
            // Type 1 takes the typed text; type 2 keeps the amount chosen from the grid.
            final_money = etMoney.getText().toString();
        }

        if (Util.isEmpty(final_money)) {
            ToastUtils.show("请输入提现金额");
            return;
        }

        BigDecimal dec1;
        try {
            // Non-numeric text such as "." or "abc" throws here and is reported as a missing
            // amount.
            dec1 = new BigDecimal(Util.getNotNullStr(final_money, "0"));
        } catch (NumberFormatException e) {
            ToastUtils.show("请输入提现金额");
            return;
        }
        BigDecimal dec0 = new BigDecimal("0");
        if (dec1.compareTo(dec0) <= 0) {
            ToastUtils.show("提现金额不可为0");
            return;
        }

        BigDecimal dec2 = new BigDecimal(mTotalMoney);
        // For example 50.5 against a balance of "30" compares greater, so the screen offers a link
        // to earn more instead of submitting.
        if (dec1.compareTo(dec2) > 0) {
            //提现金额比余额多了
            if (busType == 1) {
                new PromptDialog(mContext, "当前余额不足，无法进行提现\n马上去购物获得返利吧！", TextUtils.getBuilder("去购物").setForegroundColor(0xFFFF3333).create(), "取消", which -> {
                    if (which == 1) {
                        ArouteUtils.route("fnyxs://meldebex/goods/cpsList?platform=2&fnLogin=1");
                    }
                }).show();
            } else if (busType == 2) {
                new PromptDialog(mContext, "当前余额不足，无法进行提现\n马上去赚星河币吧", TextUtils.getBuilder("赚星河币").setForegroundColor(0xFFFF3333).create(), "取消", which -> {
                    if (which == 1) {
                        // Opens the main screen with toIndex "1".
                        startActivity(new Intent(mContext, MainActivityFN.class).putExtra("toIndex", "1"));
                    }
                }).show();
            }
            return;
        }

        // The loading dialog is shown only after every local check passes and is dismissed in both
        // callbacks.
        mBuilder.getLoadingDialog(this).show();

        // Sends the amount string and the wallet type as form parameters.
        HttpOptions.url("https://api.rebate-shop.example/api/orderserver/app/order/applyWithdrawal").params("money", final_money)
                .params("busType", String.valueOf(busType)).post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        mBuilder.getLoadingDialog(mContext).dismiss();
                        //获取最新提现金额
                        reqMyInfo();
                        etMoney.setText("");
                        startActivity(new Intent(mContext, WithdrawResultActivity.class));
                        // Posts the empty WithdrawEvent so other subscribers can react to a
                        // completed withdrawal.
                        EventBus.getDefault().post(new WithdrawEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mBuilder.getLoadingDialog(mContext).dismiss();
                        super.onError(e);
                    }
                });
    }

    private void gotoAlipayBind(int which) {
        if (which == 1) {
            startActivity(new Intent(mContext, BindAlipayActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the loading builder and drops the EventBus registration made in onCreate.
        mBuilder.clear();
        EventBus.getDefault().unregister(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Amount submitted by doCommit; it starts at "0" and is set by the grid, by "withdraw all", or
     * by the text field at commit time.
     */
    private String final_money = "0";

    // 将切面抛出的受检异常原样抛出，无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Empty marker event posted after a successful withdrawal request.
     */
    public static class WithdrawEvent {

    }
}
