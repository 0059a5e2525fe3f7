/*
 * Shows the stored user's account screen: invite code, registration time, phone text from
 * OtherUtils.settingphone, app version and whether system notifications are enabled. It also
 * routes taps to other screens, the app's system settings page, logout or account closure.
 * onCreate binds the views, fills the fixed text and registers the activity as click listener;
 * onResume refreshes the notification rows and phone text each time the screen returns. Every
 * click enters onClick, which packs the activity, view and join point into a
 * PersonCenterActivity$ClickClosure and hands it to SingleClickAspect. The closure then calls
 * handleViewClick, which acts on the view id.
 */
package com.ixrito.com.feng.mine.center;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.phone.MyPhoneActivity;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.view.MyDialog;
import com.beltebex.core.aop.SingleClickAspect;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PersonCenterActivity extends FNBaseActivity implements View.OnClickListener {

    /**
     * Static description of the onClick execution, set once by initJoinPoints from the static
     * initializer and reused by every join point that onClick builds.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.ll_invite_code)
    RelativeLayout llInviteCode;
    @BindView(R.id.tv_reg_time)
    TextView tvRegTime;
    @BindView(R.id.ll_reg_time)
    RelativeLayout llRegTime;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    //手机号
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    //设置手机号
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    //授权绑定
    @BindView(R.id.ll_auth)
    RelativeLayout llAuth;
    //其他提醒
    @BindView(R.id.rl_other_notice)
    RelativeLayout rlOtherNotice;
    //消息提醒
    @BindView(R.id.rl_tixing)
    RelativeLayout rlTixing;
    //未开启消息通知
    @BindView(R.id.ll_open_no)
    LinearLayout llOpenNo;
    //去系统设置按钮
    @BindView(R.id.tv_go_setting)
    TextView tvGoSetting;
    //已经开启消息通知
    @BindView(R.id.ll_open_statu)
    LinearLayout llOpenStatu;
    //用户协议
    @BindView(R.id.rl_xieyi)
    RelativeLayout rlXieyi;
    //隐私政策
    @BindView(R.id.rl_policy)
    RelativeLayout rlPolicy;
    //当前版本
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    //退出登录
    @BindView(R.id.ll_quit)
    LinearLayout llQuit;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.rl_close_account)
    RelativeLayout rlCloseAccount;

    /**
     * Set to this activity in onCreate and used as the Context for intents, dialogs, the loading
     * indicator and notification checks, so those paths need onCreate to have run.
     */
    private Context mContext;
    /**
     * Notification state read on the latest onResume; it decides whether llOpenStatu or llOpenNo
     * is visible.
     */
    private boolean isNotificationEnabled;

    static {
        // Runs before any instance exists, so ajc$tjp_0 is already set when the first onClick
        // arrives.
        initJoinPoints();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_layout);
        // Must follow setContentView and come before initView and initClick, since the binding
        // searches the window's views and both methods dereference the bound fields.
        ButterKnife.bind(this);
        mContext = this;

        initView();
        initClick();
    }

    /**
     * Registers this activity on eleven views; rows such as rlVersion, llInviteCode and llRegTime
     * get no listener, so taps on them never reach handleViewClick.
     */
    private void initClick() {
        rlPhone.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        rlOtherNotice.setOnClickListener(this);
        // setOnClickListener also makes rlTixing clickable; onResume runs after this and sets it
        // unclickable again when notifications are on, so the row reacts only while they are off.
        rlTixing.setOnClickListener(this);
        rlXieyi.setOnClickListener(this);
        rlPolicy.setOnClickListener(this);
        llQuit.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvGoSetting.setOnClickListener(this);
        rlCloseAccount.setOnClickListener(this);
        llOpenNo.setOnClickListener(this);
    }

    /**
     * Fills text read once at creation; the phone text is set again in onResume so a changed
     * stored phone shows when the user comes back from another screen.
     */
    private void initView() {
        tvInviteCode.setText(UserInfoUtils.getCode());
        tvRegTime.setText(UserInfoUtils.getTime());
        tvPhone.setText(OtherUtils.settingphone(UserInfoUtils.getPhone()));
        tvVersion.setText(AndroidUtils.getAppVersion(mContext));
    }

    @Override
    public void onClick(View v) {
        // 防重复点击，实际处理在 handleViewClick
        try {
            // Builds a join point for this onClick call with v as its argument, using the static
            // part prepared in initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            // The state order this, v, joinPoint must match the positional casts in
            // PersonCenterActivity$ClickClosure.run; whether handleViewClick runs is decided
            // inside the aspect.
            aspect.throttleClick(new PersonCenterActivity$ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or closure, checked or not, is thrown on unchanged
            // through rethrow, because onClick cannot declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * 获取注销账号h5地址
     */
    private void getCloseAccountUrl() {
        // Posts key logout_config and expects the account-closure page address as a String; the
        // loading indicator shown here is dismissed in both onNext and onError.
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.example/api/operationserver/app/config/getValueByKey")
                .params("key", "logout_config")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String url) {
                        ViewLoading.dismiss(mContext);
                        // Opens WebActivity with the returned string as url and a fixed title.
                        startActivity(new Intent(mContext, WebActivity.class).putExtra("url", url).putExtra("title", "永久注销账号"));
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Keeps BaseObserver's own error handling, then only closes the loading
                        // indicator; no page opens on failure.
                        super.onError(t);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    /**
     * Asks for confirmation first; quit runs only from the dialog's sure callback, after the
     * dialog is dismissed.
     */
    private void showdialog() {
        MyDialog commonDialog = new MyDialog(PersonCenterActivity.this.mContext);
        commonDialog.show();
        commonDialog.setTitle("退出后将会错过许多优惠福利哦");
        commonDialog.setOnSureInterface(new MyDialog.onSureInterface() {
            @Override
            public void onSure() {
                commonDialog.dismiss();
                quit();
            }
        });
    }

    /**
     * Logs out in a fixed order: removes the push alias for the encrypted user id with type phone
     * (the result is only logged), clears the user preferences, stores home = 1, then lets
     * JumpUtils.logout navigate. The encrypted id is read as an argument before clearSP runs.
     */
    private void quit() {
        // APP退出登录移除umeng别名
        PushAgent.getInstance(mContext).deleteAlias(UserInfoUtils.getEncryId(), "phone", (isSuccess, message) -> LogUtils.w(" >>>>> isSuccess : " + isSuccess + " message : " + message));
        UserSPUtils.clearSP();
        SPUtils.setInt("home", 1);
        JumpUtils.logout(PersonCenterActivity.this);
    }

    /**
     * Opens this app's page in system settings. On API 9 and above it uses the application-details
     * action with a package URI built from getPackageName(); otherwise it targets the settings
     * app's component by explicit class name and passes the package name as an extra.
     */
    private void openSystemSetting() {
        //判断是否开启了消息通知
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        boolean isOpened = notificationManagerCompat.areNotificationsEnabled();

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(PersonCenterActivity.this);
        // Rechecked on every resume, so returning from the settings page opened by
        // openSystemSetting updates the rows. When enabled it shows llOpenStatu and 已开启 and makes
        // rlTixing unclickable; when disabled it shows llOpenNo and 未开启 and makes rlTixing
        // clickable.
        isNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (isNotificationEnabled) {
            llOpenStatu.setVisibility(View.VISIBLE);
            tvSetting.setText("已开启");
            rlTixing.setClickable(false);
            llOpenNo.setVisibility(View.GONE);
        } else {
            llOpenStatu.setVisibility(View.GONE);
            llOpenNo.setVisibility(View.VISIBLE);
            rlTixing.setClickable(true);
            tvSetting.setText("未开启");
        }

        tvPhone.setText(OtherUtils.settingphone(UserInfoUtils.getPhone()));
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Builds the static part for execution of the public onClick(View v) method returning void;
     * every join point created in onClick points to it.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PersonCenterActivity.java", PersonCenterActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.center.PersonCenterActivity", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Holds the click logic and acts on the view id. It is static and takes the activity
     * explicitly because PersonCenterActivity$ClickClosure.run calls it. Ids without a case do
     * nothing, but trackViewOnClick at the end runs for every view that reaches this method.
     */
    static final void handleViewClick(PersonCenterActivity personCenterActivity, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.ll_auth:
                personCenterActivity.startActivity(new Intent(personCenterActivity.mContext, BindSettingActivity.class));
                break;
            case R.id.ll_back:
                personCenterActivity.finish();
                break;
            // Three views share one action: llOpenNo, rlTixing and tvGoSetting all open the app's
            // system settings page.
            case R.id.ll_open_no:
            case R.id.rl_tixing:
            case R.id.tv_go_setting:
                personCenterActivity.openSystemSetting();
                break;
            case R.id.ll_quit:
                personCenterActivity.showdialog();
                break;
            case R.id.rl_close_account:
                personCenterActivity.getCloseAccountUrl();
                break;
            case R.id.rl_other_notice:
                personCenterActivity.startActivity(new Intent(personCenterActivity.mContext, NoticeSettingsActivity.class));
                break;
            case R.id.rl_phone:
                personCenterActivity.startActivity(new Intent(personCenterActivity.mContext, MyPhoneActivity.class));
                break;
            case R.id.rl_policy:
                // The policy address comes from preferences with an empty default; when nothing is
                // stored, the tap opens no page.
                String policyUrl = SPUtils.getString("privacy_policy_h5", "");
                if (!policyUrl.equals("")) {
                    Intent policyIntent = new Intent(personCenterActivity.mContext, WebActivity.class);
                    policyIntent.putExtra("url", policyUrl);
                    policyIntent.putExtra("title", "隐私政策");
                    personCenterActivity.startActivity(policyIntent);
                    break;
                }
                break;
            case R.id.rl_xieyi:
                // Same pattern as the policy row, but with the agreement key as it is spelled here
                // and a different title.
                String agreementUrl = SPUtils.getString("user_greement_h5", "");
                if (!agreementUrl.equals("")) {
                    Intent agreementIntent = new Intent(personCenterActivity.mContext, WebActivity.class);
                    agreementIntent.putExtra("url", agreementUrl);
                    agreementIntent.putExtra("title", "用户协议");
                    personCenterActivity.startActivity(agreementIntent);
                    break;
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable escape without a throws clause. The
        // RuntimeException return type only allows callers to write throw rethrow(...); the method
        // never returns normally.
        throw (T) thrown;
    }
}
