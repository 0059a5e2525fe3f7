/*
 * Shows a dialog with four buttons that switch the app between back-end environments and one
 * button that runs a local code hook. Each click builds an AspectJ join point and a closure
 * holding the dialog, the view and that join point, then passes the closure to
 * SingleClickAspect.throttleClick; running the closure calls the matching static handler. Each
 * environment handler saves an API address and a web address through SPUtils, then ends the
 * process after a delay, so the new values take effect on the next start. When the dialog opens,
 * the button that matches the saved API address gets a star.
 */
package com.ixrito.com.feng.environment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixrito.com.R;
import com.ixrito.com.app.MainApplication;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.Util;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EnvironmentSwitchDialog extends Dialog {

    // 各按钮点击事件的切点信息
    private static JoinPoint.StaticPart joinPointCodeExecute = null;
    private static JoinPoint.StaticPart joinPointSwitch4 = null;
    private static JoinPoint.StaticPart joinPointSwitch3 = null;
    private static JoinPoint.StaticPart joinPointSwitch2 = null;
    private static JoinPoint.StaticPart joinPointSwitch1 = null;

    private Context mContext;

    /**
     * Kept as fields because onCreate both attaches the listeners and later appends the star to
     * whichever button matches.
     */
    private Button btn_environment_switch_1;
    private Button btn_environment_switch_2;
    private Button btn_environment_switch_3;
    private Button btn_environment_switch_4;

    static {
        initJoinPoints();
    }

    /**
     * Runs once at class load and describes each target as a void lambda that takes one View;
     * joinPointSwitchN names button N's lambda (lambda$onCreate$0 for button 1), and
     * joinPointCodeExecute names lambda$onCreate$4, so reordering the listeners in onCreate would
     * leave these signatures describing the wrong lambda.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("EnvironmentSwitchDialog.java", EnvironmentSwitchDialog.class);

        joinPointCodeExecute = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1002", "lambda$onCreate$4", "com.ixrito.com.feng.environment.EnvironmentSwitchDialog", "android.view.View", "v", "", "void")
                , 0);
        joinPointSwitch4 = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1002", "lambda$onCreate$3", "com.ixrito.com.feng.environment.EnvironmentSwitchDialog", "android.view.View", "v", "", "void")
                , 0);
        joinPointSwitch3 = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1002", "lambda$onCreate$2", "com.ixrito.com.feng.environment.EnvironmentSwitchDialog", "android.view.View", "v", "", "void")
                , 0);
        joinPointSwitch2 = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1002", "lambda$onCreate$1", "com.ixrito.com.feng.environment.EnvironmentSwitchDialog", "android.view.View", "v", "", "void")
                , 0);
        joinPointSwitch1 = factory.makeSJP("method-execution"
                , factory.makeMethodSig("1002", "lambda$onCreate$0", "com.ixrito.com.feng.environment.EnvironmentSwitchDialog", "android.view.View", "v", "", "void")
                , 0);
    }

    /**
     * The views do not exist yet; they are looked up only after onCreate sets the layout.
     */
    public EnvironmentSwitchDialog(Context context) {
        super(context, R.style.custom_dialog2);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they return null and
        // setting the listeners fails.
        setContentView(R.layout.dialog_environment_switch);
        btn_environment_switch_1 = findViewById(R.id.btn_environment_switch_1);
        btn_environment_switch_2 = findViewById(R.id.btn_environment_switch_2);
        btn_environment_switch_3 = findViewById(R.id.btn_environment_switch_3);
        btn_environment_switch_4 = findViewById(R.id.btn_environment_switch_4);
        // 点击切换到正式环境，经防重复点击处理
        btn_environment_switch_1.setOnClickListener((View v)->{
            try {
                // The join point records this dialog as both this and target, and the clicked view
                // as its single argument.
                JoinPoint joinPoint = Factory.makeJP(joinPointSwitch1, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The slot order dialog, view, join point is what each closure's run reads back as
                // state[0], state[1] and state[2].
                Object[] state = {this, v, joinPoint};
                // Button 1 pairs with closure 9 and handleProdClick; the handler runs only if the
                // aspect proceeds the closure, and anything it throws is passed on unchanged
                // through rethrow.
                aspect.throttleClick(new EnvironmentSwitchDialog$AjcClosure9(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // 点击切换到开发环境
        btn_environment_switch_2.setOnClickListener((View v)->{
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointSwitch2, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                // Button 2 pairs with closure 7 and handleDevClick.
                aspect.throttleClick(new EnvironmentSwitchDialog$AjcClosure7(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // 点击切换到测试环境
        btn_environment_switch_3.setOnClickListener((View v)->{
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointSwitch3, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                // Button 3 pairs with closure 5 and handleSitClick.
                aspect.throttleClick(new EnvironmentSwitchDialog$AjcClosure5(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // 点击切换到预发布环境
        btn_environment_switch_4.setOnClickListener((View v)->{
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointSwitch4, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                // Button 4 pairs with closure 3 and handlePreClick.
                aspect.throttleClick(new EnvironmentSwitchDialog$AjcClosure3(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // 代码执行
        Button btn_code_execute = findViewById(R.id.btn_code_execute);
        btn_code_execute.setOnClickListener((View v)->{
            try {
                JoinPoint joinPoint = Factory.makeJP(joinPointCodeExecute, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                // This button pairs with closure 1 and handleCodeRunClick, the only handler that
                // does not end the process.
                aspect.throttleClick(new EnvironmentSwitchDialog$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        });
        // 在当前环境的按钮文字后加标记
        String currentEnvironment = SPUtils.getString("current_environment", "");
        // The listeners are attached before this point, so returning early on an empty value still
        // leaves every button working.
        if(Util.isEmpty(currentEnvironment)){
            return;
        }
        // Only exact matches count: a stored address equal to none of the four cases leaves every
        // label unchanged. For example, after handleDevClick has stored the dev address, the next
        // open turns the second button's label into the same text with a trailing star.
        switch (currentEnvironment) {
            case "https://api.shop.example/api":
                btn_environment_switch_1.setText(btn_environment_switch_1.getText().toString() + "*");
                break;
            case "https://api.dev.shop.example/api":
                btn_environment_switch_2.setText(btn_environment_switch_2.getText().toString() + "*");
                break;
            case "https://api.sit.shop.example/api":
                btn_environment_switch_3.setText(btn_environment_switch_3.getText().toString() + "*");
                break;
            case "https://api.pre.shop.example/api":
                btn_environment_switch_4.setText(btn_environment_switch_4.getText().toString() + "*");
                break;
        }
    }

    /**
     * Writes both keys before change() schedules the exit, so the new environment pair is stored
     * before the process ends.
     */
    static final void handleProdClick(EnvironmentSwitchDialog dialog, View view, JoinPoint joinPoint) {
        SPUtils.setString("current_environment", "https://api.shop.example/api");
        SPUtils.setString("web_environment", "https://web.shop.example");
        // 延迟退出
        dialog.change();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same steps as the production handler, with the dev address pair.
     */
    static final void handleDevClick(EnvironmentSwitchDialog dialog, View view, JoinPoint joinPoint) {
        SPUtils.setString("current_environment", "https://api.dev.shop.example/api");
        SPUtils.setString("web_environment", "https://web.dev.shop.example");
        // 延迟退出
        dialog.change();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same steps as the production handler, with the sit address pair.
     */
    static final void handleSitClick(EnvironmentSwitchDialog dialog, View view, JoinPoint joinPoint) {
        SPUtils.setString("current_environment", "https://api.sit.shop.example/api");
        SPUtils.setString("web_environment", "https://web.sit.shop.example");
        // 延迟退出
        dialog.change();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same steps as the production handler, with the pre address pair.
     */
    static final void handlePreClick(EnvironmentSwitchDialog dialog, View view, JoinPoint joinPoint) {
        SPUtils.setString("current_environment", "https://api.pre.shop.example/api");
        SPUtils.setString("web_environment", "https://web.pre.shop.example");
        // 延迟退出
        dialog.change();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Dismisses first, so codeRun runs with the dialog already closed; unlike the switch handlers,
     * it leaves the process running.
     */
    static final void handleCodeRunClick(EnvironmentSwitchDialog dialog, View view, JoinPoint joinPoint) {
        // 隐藏
        dialog.dismiss();
        // 功能函数，在此执行
        dialog.codeRun();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Waits 500 ms, then on the main thread clears the activity stack and ends the process with
     * status 0. Because the handler and its tracking call run on the click's own call, they finish
     * before this timer fires.
     */
    private void change(){
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object ignored) -> {
                    // 退出
                    MainApplication.getInstance().clearActivityStack();
                    System.exit(0);
                });
    }

    private void codeRun(){

    }

    // 不声明受检异常地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
