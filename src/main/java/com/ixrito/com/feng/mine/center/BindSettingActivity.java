/*
 * Shows and changes the account bindings for WeChat, Alipay and Taobao. initView reads stored user
 * info and writes a name or a status label into each of the three text views. Each tile either
 * starts binding (a WeChat auth request, the Alipay binding screen, Taobao auth) or opens an
 * UnbindDialog whose confirm posts an unbind with type "1", "2" or "3". After an unbind, after
 * returning from Taobao auth, or when a sticky event arrives without a name, reqMyInfo refetches
 * the account, stores it with UpDateUserUtiles and reruns initView. The activity stays registered
 * on EventBus between onCreate and onDestroy.
 */
package com.ixrito.com.feng.mine.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.event.AlipayInfoEvent;
import com.ixrito.com.feng.event.WXInfoEvent;
import com.ixrito.com.feng.mine.tixian.BindAlipayActivity;
import com.ixrito.com.feng.utils.BCUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.LoginInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.UpDateUserUtiles;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.WXUtils;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：绑定设置
 */

public class BindSettingActivity extends FNBaseActivity {

    // 返回
    @BindView(R.id.iv_back)
    ImageView iv_back;
    // 微信授权
    @BindView(R.id.fl_auth_wx)
    FrameLayout fl_auth_wx;
    // 微信授权状态
    @BindView(R.id.tv_auth_wx)
    TextView tv_auth_wx;
    // 支付宝授权
    @BindView(R.id.fl_auth_alp)
    FrameLayout fl_auth_alp;
    // 支付宝授权状态
    @BindView(R.id.tv_auth_alp)
    TextView tv_auth_alp;
    // 淘宝授权
    @BindView(R.id.fl_auth_tb)
    FrameLayout fl_auth_tb;
    // 淘宝授权状态
    @BindView(R.id.tv_auth_tb)
    TextView tv_auth_tb;

    /**
     * Set when Taobao auth is launched. The next onResume refreshes once and clears it, so later
     * resumes do not refetch.
     */
    private boolean isTBAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_setting);
        ButterKnife.bind(this);
        // Registration comes after binding because sticky events can be delivered during
        // register(), and their handlers write to the bound text views.
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * Labels come only from stored values. For example, an openId of "abc" with an empty name
     * shows the authorised label, while an empty openId shows not-authorised whatever the name.
     * Taobao status depends only on the relation id.
     */
    private void initView() {
        String zfbNo = UserInfoUtils.getAliNo();
        if (!Util.isEmpty(zfbNo)) {
            if (!Util.isEmpty(zfbNo))
                tv_auth_alp.setText(zfbNo);
            else
                tv_auth_alp.setText("已绑定");
        } else {
            tv_auth_alp.setText("未绑定");
        }

        // The WeChat label prefers the stored nickname and falls back to a plain authorised text
        // when the nickname is empty.
        String openID = UserInfoUtils.getOPenId();
        if (!Util.isEmpty(openID)) {
            String nickName = UserInfoUtils.getName();
            if (!Util.isEmpty(nickName))
                tv_auth_wx.setText(nickName);
            else
                tv_auth_wx.setText("已授权");
        } else {
            tv_auth_wx.setText("未授权");
        }

        String realtionId = UserInfoUtils.getRealtionId();

        if (!Util.isEmpty(realtionId)) {
            tv_auth_tb.setText("已授权");
        } else {
            tv_auth_tb.setText("未授权");
        }

    }

    @OnClick({R.id.iv_back, R.id.fl_auth_wx, R.id.fl_auth_tb, R.id.fl_auth_alp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_auth_wx:
                wechatBindOrUnBind();
                break;
            case R.id.fl_auth_alp:
                aliPayBindOrUnBind();
                break;
            case R.id.fl_auth_tb:
                taobaoBindOrUnBind();

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked here because the Taobao flow leaves this screen, and onResume is the first
        // callback on return.
        if (isTBAuth) {
            reqMyInfo();
            isTBAuth = false;
        }
    }

    private void reqMyInfo() {
        // 获取用户信息
        String recommendCode = UserInfoUtils.getToken();
        // Without a token nothing is requested and no loading dialog is shown.
        if (Util.isEmpty(recommendCode)) {
            return;
        }
        ViewLoading.show(mContext);
        // The response body is mapped to LoginInfo before rxSchedulerHelper applies its
        // schedulers. Success dismisses loading, stores the info, then redraws the labels from the
        // stored values.
        HttpOptions.url("https://api.shop.example/api/userserver/user/myAccountInfo")
                .post2Observable()
                .map(res -> JSONUtils.jsonToBean(res, LoginInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<LoginInfo>(this) {
                    @Override
                    public void onNext(LoginInfo mMyInfo) {
                        ViewLoading.dismiss(mContext);
                        UpDateUserUtiles.upDate(mMyInfo);
                        initView();

                    }
                    @Override
                    public void onError(Throwable e) {
                        ViewLoading.dismiss(mContext);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    // 微信绑定或解绑
    private void wechatBindOrUnBind() {
        String openid = UserInfoUtils.getOPenId();
        if (Util.isEmpty(openid)) {
            // WeChat auth is attempted only when the app is installed; otherwise the user gets an
            // install prompt.
            if (AndroidUtils.isWeixinAvilible(this)) {
                WXUtils.getInstence().init(this,0);
                WXUtils.getInstence().sendAuthRequest();
            } else {
                ToastUtils.show("请安装微信");
            }
        } else {
            // The dialog callback's argument is ignored; confirming always posts type "1".
            UnbindDialog dialog = new UnbindDialog(mContext, "温馨提示", "是否解绑微信？", "（解绑后将无法使用微信快捷登录）", i -> unBind("1"));
            dialog.show();
        }
    }

    // 支付宝绑定或解绑
    private void aliPayBindOrUnBind() {
        String zfbNo = UserInfoUtils.getAliNo();
        if (Util.isEmpty(zfbNo)) {
            // With no stored Alipay account, binding happens on BindAlipayActivity rather than
            // here.
            startActivity(new Intent(mContext, BindAlipayActivity.class));
        } else {
            UnbindDialog dialog = new UnbindDialog(mContext, "温馨提示", "是否解绑支付宝？", "（解绑后将无法提现）", i -> unBind("2"));
            dialog.show();
        }
    }

    // 淘宝绑定或解绑
    private void taobaoBindOrUnBind() {
        String realtionId = UserInfoUtils.getRealtionId();
        if (Util.isEmpty(realtionId)) {
            BCUtils.openTBFirst(this);
            // Set after launching so the onResume that follows the return triggers reqMyInfo.
            isTBAuth = true;
        } else {
            UnbindDialog dialog = new UnbindDialog(mContext, "温馨提示", "是否解绑", "（每位用户只能解绑一次）", i -> unBind("3"));
            dialog.show();
        }
    }


    /**
     * Shows loading for the request. On success, reqMyInfo performs the refresh and its callbacks
     * dismiss the loading dialog. On error, loading is dismissed here and the message is toasted.
     */
    private void unBind(String type) {
        ViewLoading.show(mContext);
        HttpOptions.url("https://api.shop.example/api/userserver/user/app/unbundling")
                .params("type", type)
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        reqMyInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewLoading.dismiss(mContext);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Sticky, so a WXInfoEvent posted before this screen opened is delivered on register. A
     * non-empty nickname updates only the label; a null event or empty nickname triggers a full
     * refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = true)
    public void getEvent(final WXInfoEvent event) {
        if (event != null && !Util.isEmpty(event.getNickName())) {
            tv_auth_wx.setText(event.getNickName());
        }else{
            reqMyInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = true)
    public void getAlipay(final AlipayInfoEvent event) {
        if (event != null && !Util.isEmpty(event.getName())) {
            tv_auth_alp.setText(event.name);
        }else{
            reqMyInfo();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling these handlers on a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
