/*
 * Shows a titled screen hosting one HomeOtherFragment, driven by the platform, materialId and
 * title intent extras. onCreate binds views through findView, then adds the fragment into fl_room
 * only when both platform and materialId are non-empty; otherwise it shows a parameter-error
 * toast. A back click does not finish directly. The listener builds a join point from the static
 * part prepared when the class loads and wraps the activity, view and join point in a
 * BackClickClosure. It passes that closure to SingleClickAspect.throttleClick, and the closure
 * ends in handleBackClick.
 */
package com.ixrito.com.feng.goods.material;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ixrito.com.R;
import com.ixrito.com.feng.home.HomeOtherFragment;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GoodsMaterialListActivity extends FNBaseActivity {

    private FrameLayout toolbar;
    private ImageView icBack;
    private TextView tvTitle;
    private String platform;
    private String materialId;
    private String title;
    /**
     * Describes the click lambda's execution; it is built once in the static initializer and
     * reused by every back click to make a fresh join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("GoodsMaterialListActivity.java", GoodsMaterialListActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$findView$0",
                        "com.ixrito.com.feng.goods.material.GoodsMaterialListActivity", "android.view.View", "v", "",
                        "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_material_list);
        // findView must run before setTitleBar and setText, since it is what assigns toolbar and
        // tvTitle.
        findView();
        ImmersionBar.setTitleBar(GoodsMaterialListActivity.this, toolbar);
        platform = getIntent().getStringExtra("platform");
        materialId = getIntent().getStringExtra("materialId");
        title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the layout's own title text in place.
        if(!Util.isEmpty(title)){
            tvTitle.setText(title);
        }

        if (!Util.isEmpty(platform) && !Util.isEmpty(materialId)) {
            HomeOtherFragment homeOtherFragment = new HomeOtherFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", materialId);
            bundle.putString("platform", platform);
            homeOtherFragment.setArguments(bundle);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.add(R.id.fl_room, homeOtherFragment,"GoodsMaterialListActivity,HomeOtherFragment");
            // commitAllowingStateLoss lets the add proceed even after the activity state has been
            // saved, at the risk of the fragment not being restored.
            beginTransaction.commitAllowingStateLoss();
        }else{
            ToastUtils.show("参数错误");
        }

    }

    private void findView(){
        toolbar = findViewById(R.id.toolbar);
        icBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);

        // The back click is routed through SingleClickAspect to throttle repeated taps.
        icBack.setOnClickListener(v -> {
            try {
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The order matters: BackClickClosure.run reads index 0 as the activity, 1 as the
                // view and 2 as the join point.
                Object[] state = {this, v, joinPoint};
                aspect.throttleClick(new BackClickClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                // rethrow lets a checked throwable escape the listener unchanged rather than
                // wrapped.
                throw rethrow(throwable);
            }
        });
    }

    static final void handleBackClick(GoodsMaterialListActivity activity, View view, JoinPoint joinPoint){
        // Finishes first, then reports the click to Sensors analytics; the join point argument is
        // not used.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
