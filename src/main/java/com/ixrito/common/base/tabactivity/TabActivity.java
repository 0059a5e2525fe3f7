/*
 * Tabbed activity base that pairs a TabLayout with a ViewPager whose pages come from mFragments
 * and whose titles come from mTabs. Subclasses fill both lists in initTabs and initFragment, and
 * initView then builds the adapter and links the tab strip to the pager. When there are more than
 * nine tabs a home button appears. Clicking it passes through SingleClickAspect and toggles a
 * popup grid of all tab titles that moves the pager to the chosen tab.
 */
package com.ixrito.common.base.tabactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixrito.common.R;
import com.ixrito.common.base.base.BaseActivity;
import com.ixrito.common.utils.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class TabActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static join point for onClick, built once in the static initializer and reused for each
     * click's JoinPoint.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    protected TabLayout mTab;
    protected ViewPager mVp;
    protected List<Fragment> mFragments;
    protected TabFragmentAdapter mAdapter;
    protected List<TabTitle> mTabs;
    protected ImageView mHome;
    private TabPopupWindow popupWindow;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory;
        ajc$tjp_0 = (factory = new Factory("TabActivity.java", TabActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.common.base.tabactivity.TabActivity",
                "android.view.View", "v", "", "void"), 0);
    }

    /**
     * 点击经 SingleClickAspect 防抖后执行 onClick_aroundBody0
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            // The order this, view, join point must match the casts in
            // TabActivity$AjcClosure1.run.
            Object[] os = {this, v, point};
            aspect.throttleClick(new TabActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Does the real click work: only the home button is handled, but every click that reaches here
     * is reported to Sensors tracking.
     */
    static final void onClick_aroundBody0(TabActivity activity, View view, JoinPoint point) {
        if (view.getId() == R.id.tabHome) {
            activity.showPopupWindow();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int onCreateContentViewId() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFirst() {
        super.initFirst();
        // The lists are created here so that initTabs and initFragment, called from initView, have
        // lists to add to.
        mFragments = new ArrayList<>();
        mTabs = new ArrayList<>();
    }

    @Override
    protected void initView() {
        mTab = findViewById(R.id.tabLayout);
        mVp = findViewById(R.id.tabViewPager);
        mHome = findViewById(R.id.tabHome);

        // Order matters here, because the adapter needs both lists filled and the indicator width
        // is set only after setupWithViewPager has created the tabs.
        initTabs();

        initFragment();

        initAdapter();

        setIndicatorWidth();
        // The home button is only shown and wired when the count exceeds nine; for example, 10
        // tabs show it, while 9 tabs leave it with its layout visibility.
        if(mTabs.size()>9){
            mHome.setVisibility(View.VISIBLE);
            mHome.setOnClickListener(this);
        }
    }

    protected void initAdapter() {
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTabs);
        mVp.setAdapter(mAdapter);
        mTab.setupWithViewPager(mVp);
    }

    /**
     * 设置Tab指示线的宽度
     */
    protected void setIndicatorWidth() {
        TabLayoutUtils.setIndicatorWidth(mTab, 0);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 设置Tab的Name
     */
    protected abstract void initTabs();

    /**
     * 初始化Fragment
     */
    protected abstract void initFragment();

    /**
     * The popup is built once, with the mTabs list as it is at that moment. Later clicks only
     * toggle it, and picking an item scrolls the pager to that tab with animation and then closes
     * the popup.
     */
    private void showPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new TabPopupWindow(this);
            popupWindow.setNewData(mTabs);
            popupWindow.setOnItemClickListener(new TabPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    mVp.setCurrentItem(position,true);
                    popupWindow.dismiss();
                }
            });
        }
        if (popupWindow.isShow()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showPopupWindow(mTab, null);
        }
    }

    /**
     * Throws any Throwable unchanged. The unchecked cast lets checked exceptions leave onClick
     * without being declared, and the return type exists only so callers can write throw
     * rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
