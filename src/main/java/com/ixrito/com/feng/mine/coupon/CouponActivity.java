/*
 * Shows the user's coupons in a three-page ViewPager tied to a TabLayout, opening on the page
 * index passed in the "useType" extra. The first page is a CouponUnusedFragment and the other two
 * are CouponUnavailableFragment instances given their page index as the status. Back and
 * description taps go through SingleClickAspect: each listener packs the activity, the view and a
 * fresh JoinPoint into a closure, and the aspect decides whether the closure's body method runs.
 * The join point static parts are built once in the static initializer, before any listener can
 * fire.
 */
package com.ixrito.com.feng.mine.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrito.com.R;
import com.ixrito.com.feng.mine.TextDescriptionActivity;
import com.ixrito.common.base.base.FNBaseActivity;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 优惠券
 */
public class CouponActivity extends FNBaseActivity {
    /**
     * Static join point descriptions for the two click bodies, filled by initJoinPoints and reused
     * for every click, so each tap only builds the dynamic JoinPoint.
     */
    private static JoinPoint.StaticPart tvDescriptionClickPart = null;
    private static JoinPoint.StaticPart ivBackClickPart = null;

    FrameLayout toolbar;
    ImageView iv_back;
    TextView tv_description;
    TabLayout tab_layout;
    ViewPager view_pager;

    private String useType;
    /**
     * Initial page index; it stays 0 unless useType parses as an integer.
     */
    private int currentItem = 0;

    static {
        initJoinPoints();
    }

    // 点击事件的切点，供 SingleClickAspect 使用
    private static void initJoinPoints() {
        Factory factory = new Factory("CouponActivity.java", CouponActivity.class);
        tvDescriptionClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$1",
                        "com.ixrito.com.feng.mine.coupon.CouponActivity", "android.view.View", "v", "", "void"), 0);
        ivBackClickPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initView$0",
                        "com.ixrito.com.feng.mine.coupon.CouponActivity", "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);

        useType = getIntent().getStringExtra("useType");
        // A null or empty extra keeps page 0. A non-numeric value such as "abc" makes parseInt
        // throw, is logged, and also keeps page 0. Numbers outside 0 to 2 are not checked here;
        // ViewPager clamps them when setCurrentItem runs.
        if (!Util.isEmpty(useType)) {
            try {
                this.currentItem = Integer.parseInt(useType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initView();
    }

    private void initView() {

        toolbar = findViewById(R.id.toolbar);
        ImmersionBar.with(this).titleBar(toolbar).init();

        iv_back = findViewById(R.id.iv_back);
        tv_description = findViewById(R.id.tv_description);
        tab_layout = findViewById(R.id.tab_layout);
        view_pager = findViewById(R.id.view_pager);
        // With three pages and a limit of 3, every page lies within the limit of the current one,
        // so switching tabs does not destroy and recreate the fragments' views.
        view_pager.setOffscreenPageLimit(3);

        // 点击经由 SingleClickAspect 防重复点击
        iv_back.setOnClickListener((View v) -> {
            try {
                JoinPoint point = Factory.makeJP(ivBackClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // The order activity, view, join point must match the indices that
                // IvBackClosure.run reads.
                Object[] state = {this, v, point};
                aspect.throttleClick(new IvBackClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                // Anything the aspect or the body throws, checked or not, propagates unchanged out
                // of the lambda.
                throw rethrow(t);
            }
        });

        tv_description.setOnClickListener((View v) -> {
            try {
                JoinPoint point = Factory.makeJP(tvDescriptionClickPart, this, this, v);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                // Same order as the back listener, matching the indices that
                // TvDescriptionClosure.run reads.
                Object[] state = {this, v, point};
                aspect.throttleClick(new TvDescriptionClosure(state).linkClosureAndJoinPoint(69648));
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });

        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab && !Util.isEmpty(tab.getText())) {
                    // Rebuilding from the plain string drops earlier spans, so the colour and bold
                    // are applied fresh each time rather than stacked.
                    tab.setText(TextUtils.getBuilder(tab.getText().toString())
                            .setForegroundColor(0xFFFF3333)
                            .setBold().create());
                }
                // The listener itself is passed along with the tab, and tracking runs even when
                // the tab text is empty.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (null != tab && !Util.isEmpty(tab.getText())) {
                    // The same rebuild without bold resets a previously selected tab to plain
                    // text.
                    tab.setText(TextUtils.getBuilder(tab.getText().toString())
                            .setForegroundColor(0xFF222222)
                            .create());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // Any index other than 0 becomes the status passed to CouponUnavailableFragment,
                // so page order and status values are tied together.
                if (i == 0) {
                    return new CouponUnusedFragment();
                } else {
                    return CouponUnavailableFragment.newInstance(i);
                }
            }

            @Override
            public int getCount() {
                // Must stay in step with getItem and getPageTitle, which treat every index above 1
                // as the last page.
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "未使用";
                } else if (position == 1) {
                    return "已使用";
                } else {
                    return "已失效";
                }
            }
        });
        // Tabs take their labels from getPageTitle here, so this must follow setAdapter. The jump
        // to currentItem comes afterwards so the tab strip follows it.
        tab_layout.setupWithViewPager(view_pager);
        view_pager.setCurrentItem(currentItem);
    }

    static final void ivBackClickBody(CouponActivity activity, View v, JoinPoint point) {
        // Closes the screen first, then records the click for analytics.
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    static final void tvDescriptionClickBody(CouponActivity activity, View v, JoinPoint point) {
        // Passes DES_TYPE_COUPON as the description type and uses the base class's mContext as the
        // launching context.
        activity.startActivity(new Intent(activity.mContext, TextDescriptionActivity.class)
                .putExtra("DES_TYPE", "DES_TYPE_COUPON"));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 原样抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
