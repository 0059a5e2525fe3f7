/*
 * Shows whether the system allows this app's notifications, along with three server-stored
 * notification switches. onCreate binds the views and fetches the current flags through
 * getUserNotice. Each switch tap posts all three flags, with the tapped one inverted, through
 * changeNotice. Both replies go through setSwitch, the only place that changes the flags lastingly
 * and redraws the icons. onResume checks the system permission again and hides the switches when
 * it is off, and the status row opens this app's system settings page.
 */
package com.ixrito.com.feng.mine.center;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import org.json.JSONObject;

public class NoticeSettingsActivity extends FNBaseActivity {
    @BindView(R.id.iv_notice_order)
    ImageView iv_notice_order;
    @BindView(R.id.iv_notice_order_team)
    ImageView iv_notice_order_team;
    /**
     * The flags start true, like the optBoolean defaults in setSwitch, so a tap before the first
     * reply arrives inverts an on value.
     */
    private boolean openSelf = true, openTeam = true,openIndividuality = true;
    @BindView(R.id.iv_notice_order_individuation)
    ImageView iv_notice_order_individuation;

    @BindView(R.id.setting_notice_open_status)
    TextView openStatusTv;
    @BindView(R.id.setting_notice_item_container)
    ViewGroup noticeItemContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_settings);
        ButterKnife.bind(this);
        getUserNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back from the system settings screen refreshes the
        // label and the visibility.
        boolean isOpen = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (isOpen) {
            openStatusTv.setText("已开启");
            noticeItemContainer.setVisibility(View.VISIBLE);
        } else {
            openStatusTv.setText("未开启");
            // While system notifications are off, the whole switch container is hidden and cannot
            // be tapped.
            noticeItemContainer.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.setting_notice_open, R.id.iv_notice_order, R.id.iv_notice_order_team, R.id.fl_notice_order_individuation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.setting_notice_open:
                openSystemSetting();
                break;
            case R.id.iv_notice_order:
                // The local flag flips only while the request is built, then is restored. The icons
                // and flags are redrawn from the server reply, not from this toggle.
                openSelf = !openSelf;
                // Example: with all three flags true, a tap here sends openSelf=false,
                // openTeam=true, individuality=true.
                changeNotice();
                openSelf = !openSelf;
                break;
            case R.id.iv_notice_order_team:
                openTeam = !openTeam;
                changeNotice();
                openTeam = !openTeam;
                break;
            case R.id.fl_notice_order_individuation:
                openIndividuality = !openIndividuality;
                changeNotice();
                openIndividuality = !openIndividuality;
                break;
        }
    }

    private void openSystemSetting() {
        NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Gingerbread on, the app-details settings screen for this package is opened through
        // a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }

    private void changeNotice(){
        // The loading dialog is dismissed in both onNext and onError, so it never stays up after
        // either outcome.
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.app.example/api/userserver/app/user/notice/change")
                .params("openSelf",String.valueOf(openSelf))
                .params("openTeam",String.valueOf(openTeam))
                .params("individuality",String.valueOf(openIndividuality))
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ViewLoading.dismiss(mContext);
                        setSwitch(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first; setSwitch is not called,
                        // so the icons keep the last server state.
                        super.onError(e);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    private void getUserNotice(){
        ViewLoading.show(mContext);
        // This request takes no parameters; its reply has the same shape as the change reply and
        // also goes to setSwitch.
        HttpOptions.url("https://api.app.example/api/userserver/user/notice")
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        ViewLoading.dismiss(mContext);
                        setSwitch(jsonObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ViewLoading.dismiss(mContext);
                    }
                });
    }

    private void setSwitch(JSONObject jsonObject){
        // A missing key, or a value that is neither a boolean nor the string true/false, counts as
        // on.
        openSelf = jsonObject.optBoolean("openSelf",true);
        openTeam = jsonObject.optBoolean("openTeam",true);
        openIndividuality = jsonObject.optBoolean("individuality",true);

        // The icons are drawn from the flags just read, so they show what the server returned
        // rather than the local toggle.
        iv_notice_order.setImageResource(openSelf ? R.drawable.on : R.drawable.off);
        iv_notice_order_team.setImageResource(openTeam ? R.drawable.on : R.drawable.off);
        iv_notice_order_individuation.setImageResource(openIndividuality ? R.drawable.on : R.drawable.off);
    }
}
