/*
 * Screen listing a new user's package items. onCreate binds the views, sets up the status bar,
 * builds the list with an empty adapter and then posts a request for the package items. The
 * response string is parsed into a list of NewUserPackageBean. The first item of type "1" may
 * trigger a CallCouponDialog, shown at most as often as the UserInfoUtils flag allows, and then
 * the whole list is handed to the adapter. A tap on an item routes to its link only when the item
 * is usable, and every tap is reported. The back button finishes the activity after
 * SingleClickAspect throttling.
 */
package com.ixrito.com.feng.opencard;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.opencard.NewUserPackageBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class NewUserPackageActivity extends FNBaseActivity {
    /**
     * Static description of the back-button lambda's execution. The static initializer sets it,
     * and each back click's join point is built from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.toolbar)
    FrameLayout toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rv_new_user_package)
    RecyclerView rv_new_user_package;
    NewUserPackageAdapter mAdapter;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("NewUserPackageActivity.java", NewUserPackageActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1",
                        "com.ixrito.com.feng.opencard.NewUserPackageActivity", "android.view.View", "v", "", "void"),
                0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_package);
        // Must follow setContentView and come before initView and the ImmersionBar call, because
        // the bound fields stay null until binding.
        ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(true).init();
        // initView must run before initData so that mAdapter exists by the time onNext calls
        // setNewData.
        initView();
        initData();
    }

    private void initData() {
        HttpOptions.url("https://api.shop.example/api/userserver/newuser/package/getNewUserPackage")
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, NewUserPackageBean[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<List<NewUserPackageBean>>(this) {
                    @Override
                    public void onNext(List<NewUserPackageBean> newUserPackageBeans) {
                        // Only the first item whose type is "1" is examined, and break ends the
                        // loop whether or not the dialog appears. For types "2","1","1", only the
                        // second item is checked.
                        for (NewUserPackageBean newUserPackageBean : newUserPackageBeans) {
                            if ("1".equals(newUserPackageBean.getType())) {
                                //通话红包
                                if (!UserInfoUtils.isShowCallCoupon() && !newUserPackageBean.isLose()
                                        && !newUserPackageBean.isUse() && !newUserPackageBean.isUseProcess()) {
                                    CallCouponDialog callCouponDialog = new CallCouponDialog(NewUserPackageActivity.this.mContext, newUserPackageBean);
                                    callCouponDialog.show();
                                    // The flag is set right after showing, so later loads of this
                                    // screen skip the dialog.
                                    UserInfoUtils.setShowCallCoupon(true);
                                }
                                break;
                            }
                        }
                        // The full list, including the type "1" item, replaces the adapter data.
                        mAdapter.setNewData(newUserPackageBeans);
                    }
                });
    }

    private void initView() {
        // 返回，经 SingleClickAspect 防重复点击后执行
        iv_back.setOnClickListener(v -> {
            try {
                // Builds a join point for this click, with the activity as both this and target
                // and the view as the argument.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] state = {this, v, joinPoint};
                // throttleClick decides whether the click proceeds. If it does, the closure's run
                // calls _lambda$initView$1_aroundBody0.
                aspect.throttleClick(new NewUserPackageActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // Throws the caught Throwable unchanged, checked ones included, because onClick
                // cannot declare them.
                throw rethrow$(throwable);
            }
        });
        rv_new_user_package.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data. Rows appear only after initData's response reaches setNewData.
        mAdapter = new NewUserPackageAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewUserPackageBean newUserPackageBean = mAdapter.getItem(position);
            // Only items that are not used, not expired and not in use are routed. The other items
            // are still reported below.
            if (!newUserPackageBean.isUse() && !newUserPackageBean.isLose() && !newUserPackageBean.isUseProcess()) {
                ArouteUtils.route(newUserPackageBean.getLink());
            }
            HashMap<String, Object> map = new HashMap<>();
            // Each tap reports the item's type as list_click under "MemberGift".
            map.put("list_click", newUserPackageBean.getType());
            SensorUtils.Sensors(map, "MemberGift");
        });
        rv_new_user_package.setAdapter(mAdapter);
    }

    /**
     * Finishes first and then records the view click for analytics.
     */
    static final void _lambda$initView$1_aroundBody0(NewUserPackageActivity activity, View v, JoinPoint joinPoint) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
