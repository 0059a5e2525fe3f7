/*
 * Shows the user's coin balance and today's income above a detail-list fragment, and lets the user
 * open an exchange web page or exchange coins through a dialog. On create it reads the rate and
 * exchange URL from the launching intent, fetches both from the config endpoint only if either is
 * empty, binds the views, installs the fragment and requests the balance counts. Each successful
 * count response fills the header and posts an IntegralEvent on the default EventBus with the
 * income and expense totals and a flag derived from the last exchange outcome. Clicks pass through
 * a single-click aspect before handleClick dispatches them, and a successful exchange requests the
 * counts again so the header and the event refresh.
 */
package com.ixrito.com.feng.integral;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.event.IntegralEvent;
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.com.feng.model.integral.IntegralConfigBean;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.DuiHuanDialog;
import com.ixrito.common.model.IntegralCountInfo;
import com.ixrito.common.model.IntegralInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class IntegralDetailActivity extends FNBaseActivity implements View.OnClickListener {

    /**
     * Describes onClick's signature as a method-execution join point; it is built once in the
     * static block and reused by every click to create the JoinPoint handed to the aspect.
     */
    private static final JoinPoint.StaticPart ON_CLICK_STATIC_PART;

    static {
        Factory factory = new Factory("IntegralDetailActivity.java", IntegralDetailActivity.class);
        // The modifiers argument "1" matches Modifier.PUBLIC, and the parameter type, parameter
        // name and return type must agree with the real onClick(View v) signature.
        ON_CLICK_STATIC_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.integral.IntegralDetailActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    /**
     * These view fields are assigned by IntegralDetailActivity_ViewBinding when ButterKnife.bind
     * runs, so they cannot be private.
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.integral_num)
    TextView integralNum;
    @BindView(R.id.integral_today)
    TextView integralToday;
    @BindView(R.id.ll_huihuan1)
    LinearLayout llHuihuan1;
    @BindView(R.id.ll_huihuan2)
    LinearLayout llHuihuan2;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.rl_container)
    FrameLayout rlContainer;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    private IntegralDetailAdapter mIntegralDetailAdapter;
    private IntegralInfo mIntegralInfo;
    /**
     * Null until the first successful count response; showDuihuanDialog does nothing while it is
     * null.
     */
    private IntegralCountInfo mCountInfo;
    private DuiHuanDialog mDuiHuanDialog;
    /**
     * Filled from the intent extras or from the config response, which arrives asynchronously, so
     * either can still be null when the user taps an exchange option.
     */
    private String mRate;
    private String mExChangeUrl;
    private  FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;
    /**
     * Set to true only by a successful exchange and to false only by a transport failure in
     * doExchange; setData maps it to 0 for true and 1 for false in the IntegralEvent.
     */
    private boolean success =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.bind(this);
        mRate = getIntent().getStringExtra("rate");
        mExChangeUrl = getIntent().getStringExtra("exchangeUrl");
        // The config request is sent only when either extra is missing, and it runs alongside
        // reqCount, so neither response waits for the other.
        if (Util.isEmpty(mRate) || Util.isEmpty(mExChangeUrl)) {
            getIntegralConfig();
        }
        // ButterKnife.bind must run before this point because initView and the later setData write
        // to the bound views.
        initView();
        initClick();
        reqCount();
    }

    /**
     * Shows a loading indicator, posts to the count endpoint, and on success parses the data into
     * mCountInfo and refreshes the header and event through setData.
     */
    private void reqCount() {
        ViewLoading.show(mContext, "请稍后...");
        HttpOptions.url("https://api.example/api/integralserver/integral/app/getUserIntegralCount")
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        // The indicator is dismissed on every response and on failure, so it never
                        // stays on screen.
                        ViewLoading.dismiss(mContext);
                        if (result.getSuccess()) {
                            mCountInfo = JSONUtils.jsonToBean(result.getData(), IntegralCountInfo.class);
                            setData();
                        } else {
                            // When the error code is a token-expiration code, the method returns
                            // without showing a toast.
                            if (JumpUtils.checkTokenExpiration(result.getErrorCode())) {
                                return;
                            }
                            // For example, a message "Expired" with code 1001 shows
                            // "Expired:1001".
                            ToastUtils.show(result.getErrorMessage()+":"+result.getErrorCode());
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        ViewLoading.dismiss(mContext);
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * post2Observable emits the raw response string, Gson maps it to IntegralConfigBean, and
     * RxUtils applies the scheduling. onNext overwrites both fields even if the bean holds nulls,
     * and any error is left to BaseObserver.
     */
    private void getIntegralConfig() {
        HttpOptions.url("https://api.example/api/integralserver/integral/app/getIntegralConfig")
                .post2Observable()
                .map(s -> new Gson().fromJson(s, IntegralConfigBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<IntegralConfigBean>(this) {
                    @Override
                    public void onNext(IntegralConfigBean integralConfigBean) {
                        mRate = integralConfigBean.getRate();
                        mExChangeUrl = integralConfigBean.getExchangeUrl();
                    }
                });
    }

    private void setData() {
        // A null balance shows "0", and a null today income shows the prefix with "+0" appended.
        integralNum.setText(mCountInfo.getUserBalance() == null ? "0" : mCountInfo.getUserBalance());
        integralToday.setText(mCountInfo.getTodayIncome() == null ? "今日蜂鸟币+0" : "今日蜂鸟币+" + mCountInfo.getTodayIncome());
        // Example: after a successful exchange, success is true, so the event carries 0; before
        // any exchange it carries 1.
        EventBus.getDefault().post(new IntegralEvent(mCountInfo.getIncomeTotal(), mCountInfo.getExpendTotal(), success?0:1));
    }

    /**
     * Only the two exchange options and the back button use this activity as their click listener.
     */
    private void initClick() {
        llHuihuan1.setOnClickListener(this);
        llHuihuan2.setOnClickListener(this);
        llBack.setOnClickListener(this);

    }


    /**
     * The fragment goes into rl_container through a fresh transaction that is committed
     * immediately, so the stored mFragmentTransaction cannot be committed again.
     */
    private void initView() {
        tvTitle.setText("蜂鸟币");
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        mFragmentTransaction.replace(R.id.rl_container, fragment).commit();
    }

    /**
     * Key handling for the exchange dialog. Back dismisses the dialog and returns false, so the
     * dialog's own handling still sees it. Delete returns false so it reaches the input. Enter and
     * every other key return true, which consumes them.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    dialog.dismiss();
                    return false;
                case KeyEvent.KEYCODE_ENTER:
                    return true;
                case KeyEvent.KEYCODE_DEL:
                    return false;
                default:
                    return true;
            }
        }
    };

    /**
     * Builds a join point for this call and hands the aspect a closure around handleClick; the
     * aspect decides whether that closure actually runs.
     */
    @Override
    public void onClick(View v) {
        // Routes the click through the single-click throttle aspect
        try {
            // The activity is passed as both this and target, and the clicked view is the single
            // argument.
            JoinPoint point = Factory.makeJP(ON_CLICK_STATIC_PART, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] closureArgs = {this, v, point};
            // The closure state array is {activity, view, joinPoint}, and run reads the first two
            // back from state to call handleClick.
            aspect.throttleClick(new AroundClosure(closureArgs) {
                @Override
                public Object run(Object[] args) {
                    Object[] closureState = this.state;
                    ((IntegralDetailActivity) closureState[0]).handleClick((View) closureState[1]);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable from the aspect leave onClick unchanged, without wrapping
            // or a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches on view id: the first option opens WebActivity with the exchange URL, the second
     * opens the exchange dialog, and back finishes the activity.
     */
    private void handleClick(View v) {
        switch (v.getId()) {
            case R.id.ll_huihuan1:
                Intent intent1 = new Intent(mContext, WebActivity.class);
                intent1.putExtra("url", mExChangeUrl);
                startActivity(intent1);
                break;
            case R.id.ll_huihuan2:
                showDuihuanDialog();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
        // Tracking runs for every id, including after finish() has been called.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showDuihuanDialog() {
        // Without counts or a rate, the dialog cannot show a balance or compute an amount, so the
        // tap is silently ignored.
        if (mCountInfo == null || Util.isEmpty(mRate)) {
            return;
        }
        // The dialog receives the current balance string and the rate, and a new dialog is created
        // on every tap.
        mDuiHuanDialog = new DuiHuanDialog(mContext, R.style.Dialog_et, mCountInfo.getUserBalance(), mRate);
        mDuiHuanDialog.setOnKeyListener(keylistener);
        mDuiHuanDialog.show();
        mDuiHuanDialog.setOnDuiInterface(new DuiHuanDialog.onDuiInterface() {
            @Override
            public void onDui(String num, String rmb) {
                // The loading indicator shown here is dismissed in doExchange's callbacks.
                ViewLoading.show(mContext, "兑换中...");
                doExchange(num, rmb);
            }
        });
    }

    /**
     * Sends an "FnIconExchange" analytics event with the coins spent and the item name.
     */
    private void senSors(String num, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("icon_consume", num);
        map.put("good_name", name);
        SensorUtils.Sensors(map, "FnIconExchange");
    }

    /**
     * Posts the coin amount and money amount from the dialog with exchangeType "0". On success it
     * closes the dialog, shows the task-completed dialog and refreshes the counts.
     */
    private void doExchange(String num, String rmb) {
        Map<String, String> params = new HashMap<>();
        params.put("fnAmount", num);
        params.put("rmbAmount", rmb);
        params.put("exchangeType", "0");
        HttpOptions.url("https://api.example/api/integralserver/integral/app/integralExchange")
                .params(params)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        ViewLoading.dismiss(mContext);
                        // The analytics event is sent for every server response, successful or
                        // not, but not on a transport failure.
                        senSors(num, "兑换余额");
                        Log.e("duihuan_sss", result.toString());
                        if (result.getSuccess()) {
                            ToastUtils.show("兑换成功");
                            mDuiHuanDialog.dismiss();
                            success = true;
                            // success is set before reqCount, so the refreshed IntegralEvent
                            // carries 0.
                            TaskCompletedDialog.showTaskCompletedDialog(mContext, IntegralDetailActivity.this, "NEWBIE_FIRSTEXCHANGE");
                            reqCount();
                        } else {
                            Log.e("duihuan", result.getErrorMessage() + ":" + result.getErrorCode());
                            ToastUtils.show(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        ViewLoading.dismiss(mContext);
                        success = false;
                        ToastUtils.show(error);
                    }
                });
    }

    /**
     * Waits one second on RxJava's timer, then calls reqCount on the main thread; errors are left
     * to BaseObserver.
     */
    public void delayedLoadData() {
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this){
                    @Override
                    public void onNext(Long aLong) {
                        reqCount();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can track page sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
