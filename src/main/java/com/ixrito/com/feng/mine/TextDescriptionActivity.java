/*
 * Shows a titled page of text whose content is chosen by the DES_TYPE intent extra; only
 * DES_TYPE_COUPON loads anything, asking the server for the coupon description and putting it into
 * tv_description. initView must run before the type check, because setCoupon writes into the views
 * that initView finds. The back icon's click goes through SingleClickAspect with
 * TextDescriptionClickClosure, which calls onViewClickBody to finish the activity.
 */
package com.ixrito.com.feng.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrito.com.R;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class TextDescriptionActivity extends FNBaseActivity {
    /**
     * Intent extra key; when the extra is missing or empty, the activity finishes at once.
     */
    public static final String DES_TYPE = "DES_TYPE";//类型
    public static final String DES_TYPE_COUPON = "DES_TYPE_COUPON";//优惠卷说明

    // 返回按钮点击的切点，供 SingleClickAspect 使用
    private static JoinPoint.StaticPart backClickJoinPoint;

    static {
        // Describes the execution of the back icon's click lambda, which takes View v and returns
        // void.
        Factory factory = new Factory("TextDescriptionActivity.java", TextDescriptionActivity.class);
        backClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.ixrito.com.feng.mine.TextDescriptionActivity", "android.view.View", "v", "", "void"), 0);
    }

    /**
     * Set by findViewById in initView and null before that.
     */
    FrameLayout toolbar;
    ImageView iv_back;
    TextView tv_title;
    TextView tv_description;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_description);
        initView();
        String type = getIntent().getStringExtra(DES_TYPE);
        // The return keeps the switch from running after finish.
        if (Util.isEmpty(type)) {
            finish();
            return;
        }
        switch (type) {
            case DES_TYPE_COUPON:
                setCoupon();
                break;
            // Unknown types leave the title and text as the layout defines them.
            default:
                break;
        }

    }


    /**
     * 优惠卷说明
     */
    private void setCoupon() {
        tv_title.setText("优惠券说明");
        HttpOptions.url("https://fg.mall.example/api/operationserver/sysCoupon/getSettings")
                .post2ObservableJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // optString returns "" when the key is absent, so the description shows
                        // empty instead of throwing.
                        String str = jsonObject.optString("couponDescription");
                        tv_description.setText(str);
                    }
                });
    }


    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // ImmersionBar adjusts the toolbar for the status bar.
        ImmersionBar.with(this).titleBar(toolbar).init();

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(v -> {
            // 经 SingleClickAspect 防抖后再执行 onViewClickBody
            try {
                JoinPoint point = Factory.makeJP(backClickJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The order must match the casts in TextDescriptionClickClosure.run: activity,
                // view, join point.
                Object[] state = {this, v, point};
                aspect.throttleClick(new TextDescriptionClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                // Lets any Throwable, checked ones included, leave the click listener.
                throw rethrow(t);
            }
        });

        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
    }

    /**
     * Static so the closure can call it with the activity passed in.
     */
    static final void onViewClickBody(TextDescriptionActivity activity, View v, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 不声明即抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type only allows "throw rethrow(t)"; the method never returns normally.
        throw (T) thrown;
    }

}
