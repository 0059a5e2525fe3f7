/*
 * Shows a reward popup once the server confirms a finished task. The static
 * showTaskCompletedDialog overloads fill in a context and lifecycle, post the task code to the
 * integral server and send a FinishTask analytics event. Only when the returned amount is nonzero
 * do they create a dialog showing the task name and "+amount". A tap on confirm is wrapped in
 * TaskCompletedDialogClickClosure and handed to SingleClickAspect's throttle, which calls
 * onConfirmClickBody to run the optional listener and dismiss.
 */
package com.ixrito.com.feng.integral.task;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.integral.IntegralDetailActivity;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AESUtil;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

/**
 * 任务完成时弹出的积分奖励弹框
 */
public class TaskCompletedDialog extends Dialog {

    /**
     * Join-point description for the confirm click; the static block below sets it once, every
     * dialog instance shares it, and each click builds its own JoinPoint from it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    @BindView(R.id.dtc_tv_title)
    TextView dtcTvTitle;

    @BindView(R.id.dtc_iv_icon)
    ImageView dtcIvIcon;

    @BindView(R.id.dtc_tv_integral)
    TextView dtcTvIntegral;

    @BindView(R.id.dtc_btn_confirm)
    Button dtcBtnConfirm;

    private String title;

    private String iconUrl;

    private String integral;

    private String confirm;

    /**
     * Null when the three-argument constructor is used; confirm then only dismisses the dialog.
     */
    private TaskCompletedListener listener;

    static {
        initJoinPoints();
    }

    // 确认按钮点击的防重复点击切点
    private static void initJoinPoints() {
        Factory factory = new Factory("TaskCompletedDialog.java", TaskCompletedDialog.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$onCreate$0",
                        "com.ixrito.com.feng.integral.task.TaskCompletedDialog", "android.view.View", "v", "", "void"),
                0);
    }

    public interface TaskCompletedListener {
        void call();
    }

    //只显示标题和积分奖励
    public TaskCompletedDialog(Context context, String title, String integral) {
        super(context, R.style.custom_dialog2);
        this.title = title;
        // The sign is added here, so an integral of "20" is shown as "+20".
        this.integral = "+" + integral;
    }

    //点击确认按钮时执行回调
    public TaskCompletedDialog(Context context, String title, String integral, TaskCompletedListener listener) {
        super(context, R.style.custom_dialog2);
        this.title = title;
        this.integral = "+" + integral;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_task_completed);
        // Must come before the setText calls below: the four view fields stay null until bind
        // fills them from the content view just set.
        ButterKnife.bind(this);
        dtcTvTitle.setText(title);
        dtcTvIntegral.setText(integral);

        // Each tap builds a fresh JoinPoint and packs {dialog, view, point} into the closure;
        // throttleClick decides whether that closure runs, so onConfirmClickBody is reached only
        // through the aspect.
        dtcBtnConfirm.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, view, point};
                aspect.throttleClick(new TaskCompletedDialogClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Anything thrown from the aspect, checked or not, propagates unchanged through
                // rethrow, since a click listener cannot declare checked exceptions.
                throw rethrow(throwable);
            }
        });
    }

    /**
     * Calls the listener before dismissing, so a callback such as starting MainActivityFN runs
     * while the dialog is still showing; the tapped view is then reported to the analytics
     * auto-track helper.
     */
    static final void onConfirmClickBody(TaskCompletedDialog dialog, View view, JoinPoint point) {
        TaskCompletedListener listener = dialog.listener;
        if (listener != null) {
            listener.call();
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public static void showTaskCompletedDialog(String taskCode) {
        // Passes no lifecycle, so the full overload takes the current activity as the lifecycle if
        // it implements RxLifecycle.
        showTaskCompletedDialog(MainApplication.currentActivity(), null, taskCode);
    }

    public static void showTaskCompletedDialog(Context context, RxLifecycle lifecycle, String taskCode) {
        showTaskCompletedDialog(context, lifecycle, taskCode, null);
    }

    /**
     * @param context  当前页面的context
     * @param lifecycle 当前页面的RxLifecycle，为null时若context是RxLifecycle则取context
     * @param taskCode 任务编码
     * @param listener 接口返回奖励后执行
     */
    public static void showTaskCompletedDialog(Context context, RxLifecycle lifecycle, String taskCode, TaskCompletedListener listener) {
        if (lifecycle == null && context instanceof RxLifecycle) {
            lifecycle = (RxLifecycle) context;
        }

        // 0：每日任务 1：新手任务
        final String taskType;
        // Switching on a null String throws NullPointerException, so taskCode must be non-null.
        // The ten DAILY_ codes give "0", and any other code, unknown ones included, gives "1":
        // "DAILY_SHARE" gives "0", while "NEWBIE_SEEVIDEO" gives "1".
        switch (taskCode) {
            case "DAILY_ORDER":
            case "DAILY_SHARE":
            case "DAILY_FINISH":
            case "DAILY_VIVITATION":
            case "DAILY_BROWERPROD":
            case "DAILY_SEEVIDEO":
            case "DAILY_CHECKMSG":
            case "DAILY_CASH":
            case "DAILY_PLAY_GAMES_EARN":
            case "DAILY_VINEYARD":
                taskType = "0";
                break;
            default:
                taskType = "1";
                break;
        }
        final String taskCodeV = taskCode;
        // Sends the code with an encrypted current-time string and a 32-long random nonce; the
        // JSON reply arrives on the schedulers set by rxSchedulerHelper, and BaseObserver gets the
        // lifecycle, which can still be null here.
        HttpOptions.url("https://api.example/api/integralserver/integral/app/finishTaskProfit")
                .params("code", taskCodeV)
                .params("timestamp", AESUtil.encryptIdCard(System.currentTimeMillis() + ""))
                .params("nonceStr", AESUtil.randomNumber(32))
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(lifecycle) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        String taskName = jsonObject.optString("taskName");
                        // optInt yields 0 when fnAmount is absent or not numeric, so a missing
                        // amount is treated as no reward.
                        int fnAmount = jsonObject.optInt("fnAmount");
                        // Sent before the zero check, so the event fires even when no dialog
                        // follows.
                        Sensors(taskName, taskType, fnAmount);
                        // With no reward, neither the dialog nor the caller's listener nor the
                        // detail-page reload runs.
                        if (fnAmount == 0) {
                            return;
                        }
                        //看视频任务点击确认后跳转到主页面
                        if ("NEWBIE_SEEVIDEO".equals(taskCodeV)) {
                            // Only the newbie video task gets a confirm callback, which starts
                            // MainActivityFN from the same context.
                            new TaskCompletedDialog(context, taskName, String.valueOf(fnAmount), () -> context.startActivity(new Intent(context, MainActivityFN.class))).show();
                        } else {
                            new TaskCompletedDialog(context, taskName, String.valueOf(fnAmount)).show();
                        }
                        //实现自己的领取回调
                        if (listener != null) {
                            // Runs right after show(), not on confirm. A caller's listener
                            // replaces the default; only without one does a NEWBIE_FIRSTEXCHANGE
                            // reward on IntegralDetailActivity trigger delayedLoadData.
                            listener.call();
                        } else if ("NEWBIE_FIRSTEXCHANGE".equals(taskCodeV) && context instanceof IntegralDetailActivity) {
                            ((IntegralDetailActivity) context).delayedLoadData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the two finish tasks get BaseObserver's default error handling;
                        // failures for any other code are just printed.
                        if ("NEWBIE_FINISH".equals(taskCodeV) || "DAILY_FINISH".equals(taskCodeV)) {
                            super.onError(e);
                            return;
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Maps task_type "0" to the daily label and any other value to the newbie label, then records
     * a FinishTask event with the name, the label and the amount as increase_num.
     */
    public static void Sensors(String task_name, String task_type, int integral) {
        Map<String, Object> map = new HashMap<>();
        map.put("task_name", task_name);
        map.put("task_type", task_type.equals("0") ? "每日任务" : "新手任务");
        map.put("increase_num", integral);
        SensorUtils.Sensors(map, "FinishTask");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
