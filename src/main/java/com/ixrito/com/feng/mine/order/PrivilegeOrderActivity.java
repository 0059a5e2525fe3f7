/*
 * Shows a tabbed pager of five order lists, each a fragment created for one order type, and picks
 * the starting tab from intent extras. onCreate keeps a fixed order: bind views, resolve the type
 * from privilegeIndex, hook up tabs, attach the pager adapter, request statistics, wire clicks,
 * select the tab, then apply an orderStatus extra and fetch payment channels. Each resume
 * re-queries unpaid orders and flags each tab's fragment. Date changes reported through the base
 * class are pushed to every fragment, and back and date taps pass through
 * SingleClickAspect.throttleClick before running.
 */
package com.ixrito.com.feng.mine.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrito.com.R;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.UpPayUtils;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.utils.StatusBarUtil;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.google.android.material.tabs.TabLayout;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 特权订单列表：全部订单、话费订单、卡券订单、充值订单、其他订单
 */
public class PrivilegeOrderActivity extends BaseOrderActivity {

    @BindView(R.id.tv_order_platform)
    TextView tv_order_platform;
    @BindView(R.id.ll_date)
    LinearLayout ll_date;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Codes given to each fragment at creation; choosing the tab from intent extras matches
     * against the separate types array below, not these constants.
     */
    public static final String ORDRE_TYPE_ALL = "0";
    public static final String ORDER_TYPE_PHONE = "20";
    public static final String ORDER_TYPE_CARD = "2";
    public static final String ORDER_TYPE_RECHARGE = "3";
    public static final String ORDER_TYPE_OTHER = "4";

    /**
     * Set once by ajc$preClinit in the static initializer and shared by all instances; tjp_0
     * serves the date tap and tjp_1 the back tap.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    /**
     * Array order is the tab order and lines up index by index with titles, types and the switch
     * in updateWaitPayRemind: 0 all, 1 phone, 2 card, 3 recharge, 4 other.
     */
    private final PrivilegeOrderListFragment[] fragments = new PrivilegeOrderListFragment[]{
            PrivilegeOrderListFragment.newInstance(ORDRE_TYPE_ALL),
            PrivilegeOrderListFragment.newInstance(ORDER_TYPE_PHONE),
            PrivilegeOrderListFragment.newInstance(ORDER_TYPE_CARD),
            PrivilegeOrderListFragment.newInstance(ORDER_TYPE_RECHARGE),
            PrivilegeOrderListFragment.newInstance(ORDER_TYPE_OTHER), };

    private final String[] titles = new String[]{"全部订单", "话费订单", "卡券订单", "充值订单", "其他订单"};
    /**
     * Maps a tab index to the code read from extras: checkPrivilegeIndex turns an index into a
     * code and selectType turns the code back into an index, so index 3 gives "3" and then tab 3.
     */
    private final String[] types = new String[]{"", "5", "2", "3", "4"};

    private String mOrderType;

    /**
     * These defaults hold until the asynchronous channel query in initData calls back and
     * overwrites both.
     */
    public boolean isAliPay = true;
    public boolean isWxPay = false;

    static {
        ajc$preClinit();
    }

    // 点击防抖切面的连接点
    private static void ajc$preClinit() {
        Factory factory = new Factory("PrivilegeOrderActivity.java", PrivilegeOrderActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initEvent$3",
                "com.ixrito.com.feng.mine.order.PrivilegeOrderActivity", "android.view.View", "v", "", "void"),
                0);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$initEvent$2",
                "com.ixrito.com.feng.mine.order.PrivilegeOrderActivity", "android.view.View", "v", "", "void"),
                0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_order);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mDateQueryType = "2";
        // May be replaced by checkPrivilegeIndex on the next line when a valid privilegeIndex
        // extra is present.
        mOrderType = getIntent().getStringExtra("orderType");
        checkPrivilegeIndex();
        // setTabLayout runs before the adapter is attached so the tabs fill from it. selectType
        // must follow initFragment because setCurrentItem needs the pages, and initData reads the
        // tab that selectType picked.
        setTabLayout();
        initFragment();
        findCommissionStatistics();
        initEvent();
        selectType(mOrderType);
        initData();
    }

    private void initData() {
        int position = vp_container.getCurrentItem();
        String orderStatus = getIntent().getStringExtra("orderStatus");
        if (!Util.isEmpty(orderStatus)){
            // Stays 0 when parsing fails, and only positive values are applied: "2" updates the
            // opening page's fragment with status 2, while "abc" or "0" change nothing.
            int status = 0;
            try {
                status = Integer.parseInt(orderStatus);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            if (status > 0){
                fragments[position].updateOrderStatus(status);
            }
        }

        UpPayUtils.queryPayChannel( (isAliPay, isWxPay) ->{
            this.isAliPay = isAliPay;
            this.isWxPay = isWxPay;
        }, (RxLifecycle) mContext);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so returning to this
        // screen refreshes the unpaid flags.
        updateWaitPayRemind();
    }

    public void updateWaitPayRemind(){
        BusinessUtil.queryAllUpayPrivilegeOrder((paid) ->{
            if (paid != null){
                for (int i = 0; i < fragments.length; i++) {
                    boolean hasUnPaid = false;
                    switch (i) {
                        case 0:
                            // The all-orders tab is flagged when any of the four categories has an
                            // unpaid order.
                            hasUnPaid = paid.isHasUnpaidRechargeOrder() || paid.isHasUnpaidPrivilegeCardCouponOrder()
                                    || paid.isHasUnpaidPrivilegeRechargeOrder() || paid.isHasUnpaidPrivilegeOtherOrder();
                            break;
                        case 1:
                            hasUnPaid = paid.isHasUnpaidRechargeOrder();
                            break;
                        case 2:
                            hasUnPaid = paid.isHasUnpaidPrivilegeCardCouponOrder();
                            break;
                        case 3:
                            hasUnPaid = paid.isHasUnpaidPrivilegeRechargeOrder();
                            break;
                        case 4:
                            hasUnPaid = paid.isHasUnpaidPrivilegeOtherOrder();
                            break;
                    }
                    fragments[i].updateWaitPayStatus(hasUnPaid);
                }
            }
        });
    }

    private void checkPrivilegeIndex(){
        // The extra is an index into types, so "1" sets mOrderType to "5"; a non-number or
        // out-of-range index throws, is caught, and leaves the orderType extra in effect.
        String privilegeIndex = getIntent().getStringExtra("privilegeIndex");

        boolean emptyIndex = Util.isEmpty(privilegeIndex);

        if (!emptyIndex){
            try {
                int index = Integer.parseInt(privilegeIndex);
                mOrderType = types[index];
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initEvent() {
        // 点击经 SingleClickAspect 防抖后再执行
        ivBack.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new PrivilegeOrderActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                // Any throwable from the aspect is rethrown unchanged, whether checked or not.
                throw rethrow$(thrown);
            }
        });
        tv_date.setOnClickListener(view -> {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, view);
                SingleClickAspect aspect = SingleClickAspect.aspectOf();
                Object[] args = {this, view, point};
                aspect.throttleClick(new PrivilegeOrderActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        });
    }

    /**
     * Reached only through the closure's run; finishes the activity, then reports the click to the
     * analytics helper.
     */
    static final void finishAroundBody(PrivilegeOrderActivity activity, View view, JoinPoint point) {
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    static final void showPickerAroundBody(PrivilegeOrderActivity activity, View view, JoinPoint point) {
        activity.showPicker();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * An empty type opens tab 0; otherwise the first index whose code equals the type is selected,
     * so "4" selects tab 4, and an unmatched code leaves the pager where it was.
     */
    private void selectType(String type) {
        if (Util.isEmpty(type)) {
            vp_container.setCurrentItem(0);
            return;
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i].equals(type)) {
                vp_container.setCurrentItem(i);
                break;
            }
        }
    }

    private void initFragment() {
        // Returns the same fragment instances held in the array, so the activity can call them
        // directly by index.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        vp_container.setAdapter(pagerAdapter);
    }


    @Override
    protected void handleStatisticsCallBack(boolean haveOrder) {
        // Pages reload for the date type only when the statistics report at least one order.
        if (haveOrder){
            dateTypeChange();
        }
    }

    @Override
    protected void handleSwitchDateCallBack() {
        dateTypeChange();
    }

    private void dateTypeChange(){
        for (PrivilegeOrderListFragment fragment : fragments) {
            fragment.dataTypeChange();
        }
    }

    public String getDateType(){
        return mDateType;
    }

    private void setTabLayout() {
        tabLayout.setupWithViewPager(vp_container);
        // A limit equal to the page count keeps all five pages alive instead of destroying those
        // away from the current tab.
        vp_container.setOffscreenPageLimit(fragments.length);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                CharSequence text = tab.getText();
                if (text == null) {
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    return;
                }
                // The selected tab's text becomes a span in the fixed colour and medium font; an
                // unselected tab gets plain text back through toString.
                tab.setText(TextUtils.getBuilder(text)
                        .setForegroundColor(0xffff3333)
                        .setFontFamily("sans-serif-medium")
                        .create());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setText(tab.getText().toString());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * The cast to T is erased, so the original throwable is thrown as is without a throws clause
     * for checked types; the RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
