/*
 * Shows the contact details screen. onCreate binds the views, sets the title and posts a config
 * request keyed "contact_us_info". The response fills two account labels and loads a QR image into
 * ivErwei through Glide. mContactInfo keeps that response so a later save can reach the image.
 * Clicks on the four bound layouts go through onClick, which hands a closure to SingleClickAspect.
 * The closure calls onClickBody, which copies a label to the clipboard, finishes the screen, or
 * asks for storage permission and saves the QR image. onResume and onPause report the page to
 * MobclickAgent.
 */
package com.ixrito.com.feng.mine.about;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrito.com.R;
import com.ixrito.com.feng.utils.PermissionUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.model.ContactInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.ImageSaveUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.ToastUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ContactActivity extends FNBaseActivity implements View.OnClickListener {
    // Static join point of onClick, handed to SingleClickAspect
    private static JoinPoint.StaticPart clickStaticPart;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.ll_copy)
    LinearLayout llCopy;
    @BindView(R.id.ll_copy1)
    LinearLayout llCopy1;
    @BindView(R.id.tv_business)
    TextView tvBusiness;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    /**
     * Stays null until a successful response parses, so a save requested before then does nothing
     * even when permission is granted.
     */
    private ContactInfo mContactInfo;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.iv_erwei)
    ImageView ivErwei;

    static {
        // Runs once when the class loads, so clickStaticPart is set before any onClick can use it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ContactActivity.java", ContactActivity.class);
        // Modifier "1" is the public bit, which matches the public void onClick(View v) signature
        // below.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.mine.about.ContactActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_contact);
        // Binding must come before initView and initClick, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        initView();
        initClick();
    }

    private void initClick() {
        llCopy.setOnClickListener(this);
        llCopy1.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llSave.setOnClickListener(this);
    }

    private void initView() {
        tvTitle.setText("联系我们");
        req();
    }

    /**
     * Posts key and type as form parameters. A successful result is parsed into ContactInfo, a
     * failed result toasts the server's error message, and a transport failure toasts the code and
     * text.
     */
    private void req() {
        Map<String, String> param = new HashMap<>();
        param.put("key", "contact_us_info");
        param.put("type", "2");

        HttpOptions.url("https://api.shop.example/api/operationserver/app/config/getValueByKey")
                .params(param)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        if (result.getSuccess()) {
                            mContactInfo = JSONUtils.jsonToBean(result.getData(), ContactInfo.class);
                            // A null parse leaves the labels and the field's old content on
                            // screen, with no message.
                            if (mContactInfo != null)
                                setData(mContactInfo);

                        } else {
                            ToastUtils.show(result.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFailure(int code, String t) {
                        // For example, code 500 with text "timeout" shows "500:timeout".
                        ToastUtils.show(code + ":" + t);
                    }
                });
    }

    /**
     * The parameter shadows the field but is the same object passed from req. The image load is
     * skipped on a null QR value, so ivErwei keeps whatever it showed before.
     */
    private void setData(ContactInfo mContactInfo) {
        tvKefu.setText(mContactInfo.getWxNum());
        tvBusiness.setText(mContactInfo.getQyWxNum());
        if (mContactInfo.getQr_code() != null)
            Glide.with(mContext).load(mContactInfo.getQr_code()).into(ivErwei);
    }

    @Override
    public void onClick(View v) {
        // Clicks pass through SingleClickAspect, which throttles them before onClickBody runs
        try {
            // The join point carries this as both the executing object and the target, and v as
            // the single argument.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // Order matters: ContactActivityClickClosure.run reads index 0 as the activity, 1 as
            // the view and 2 as the join point.
            Object[] state = {this, v, point};
            // The aspect decides whether the closure runs, so onClickBody may be skipped for a
            // throttled click.
            aspect.throttleClick(new ContactActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so this throw never completes; it only lets the compiler
            // see that the catch block ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in explicitly. Copied text is
     * trimmed first. Ids not listed fall to default and only reach the tracking call.
     */
    static void onClickBody(ContactActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_copy:
                OtherUtils.copyToBoard1(activity.tvKefu.getText().toString().trim(), activity.mContext, "复制成功");
                break;
            case R.id.ll_copy1:
                OtherUtils.copyToBoard1(activity.tvBusiness.getText().toString().trim(), activity.mContext, "复制成功");
                break;
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_save:
                activity.save();
                break;
            default:
        }
        // Runs after every branch, including after finish() has been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void call() {
        // Asks for CALL_PHONE with a formatted rationale. When permission is granted, it dials the
        // trimmed tvKefu text directly with ACTION_CALL.
        Disposable disposable = PermissionUtils.requestPermissions(this, String.format(getString(R.string.permission_base_msg), "拨打电话", "拨打客服电话"), Manifest.permission.CALL_PHONE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + tvKefu.getText().toString().trim());
                        intent.setData(data);
                        startActivity(intent);
                    } else {
                        ToastUtils.show("暂无权限");
                    }
                });
        // The subscription is handed to addSubscribe so the base activity holds the Disposable.
        addSubscribe(disposable);
    }

    private void save() {
        // Needs WRITE_EXTERNAL_STORAGE before ImageSaveUtils writes the image. A denial only shows
        // a toast.
        Disposable disposable = PermissionUtils.requestPermissions(this, PermissionUtils.formartMessage("保存图片","存储权限"),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        // Both checks are needed because the request may not have returned yet, or
                        // the server may send no QR value.
                        if (mContactInfo != null && mContactInfo.getQr_code() != null)
                            ImageSaveUtils.onSave(mContactInfo.getQr_code(), mContext);
                    } else {
                        ToastUtils.show("暂无权限");
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at runtime and the original
        // throwable propagates unchanged.
        throw (T) thrown;
    }
}
