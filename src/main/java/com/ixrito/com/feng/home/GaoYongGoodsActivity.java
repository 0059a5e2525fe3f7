/*
 * Shows goods grouped into category tabs. onCreate binds the views and calls initView, which sets
 * the title and posts the category request. On success, the response becomes tab titles, then one
 * HomeOtherFragment per tab, then an adapter linking the ViewPager and TabLayout, in that order
 * because each step reads the list the one before it filled. Clicks on back and on the arrow icon
 * pass through SingleClickAspect before onClickBody acts on them. The arrow opens a TabDialog
 * placed under the tab strip, and picking an item there moves the pager and remembers the position
 * for the next dialog.
 */
package com.ixrito.com.feng.home;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixrito.com.R;
import com.ixrito.common.api.MatchDataApi;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.tabactivity.TabDialog;
import com.ixrito.common.base.tabactivity.TabFragmentAdapter;
import com.ixrito.common.base.tabactivity.TabPopupWindow;
import com.ixrito.common.base.tabactivity.TabTitle;
import com.ixrito.common.model.CategoryInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @Description 高佣商品合集
 */
public class GaoYongGoodsActivity extends FNBaseActivity implements View.OnClickListener, MatchDataApi.OnItemListListener {

    /**
     * Built once in the static initializer, then combined with this activity and the clicked view
     * on every click to form the join point handed to the aspect.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tabViewPager)
    ViewPager tabViewPager;
    @BindView(R.id.tabHome)
    ImageView tabHome;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    /**
     * Filled by initFragment in the same order as mTabs, so fragment i belongs to tab i; both
     * lists are given to the adapter.
     */
    protected List<Fragment> mFragments;

    //每个模块栏目
    protected List<TabTitle> mTabs;
    //每个栏目对应的fragment的adapter
    protected TabFragmentAdapter mAdapter;
    private MatchDataApi mMatchDataApi;
    private List<CategoryInfo> mCategoryInfoList;
    /**
     * Optional intent extra; a null or empty value falls back to the default title in initView.
     */
    private String mTheme_title;

    private TabPopupWindow popupWindow;
    private boolean isDialogShow = false;
    TabDialog tabDialog;
    /**
     * Changed only when an item is picked in the dialog, and passed to each new TabDialog so that
     * it can mark that tab.
     */
    private Integer tabCuPosition = 0;

    static {
        initJoinPoints();
    }

    // join point describing onClick, used by SingleClickAspect
    private static void initJoinPoints() {
        // Done in the static initializer so that every click reuses one static part instead of
        // rebuilding the method signature.
        Factory factory = new Factory("GaoYongGoodsActivity.java", GaoYongGoodsActivity.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.home.GaoYongGoodsActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onResume() {
        // The paired agent calls in onResume and onPause let the analytics library measure time
        // spent on this page.
        super.onResume();
        //友盟 页面统计
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟 页面统计
        MobclickAgent.onPause(this);

    }

    @Override
    public void onClick(View v) {
        // routed through SingleClickAspect to throttle repeated clicks
        try {
            // State order is 0 activity, 1 view, 2 join point, which is the order
            // GaoYongGoodsActivityClickClosure.run unpacks. The aspect decides whether the closure
            // runs at all.
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, v, point};
            aspect.throttleClick(new GaoYongGoodsActivityClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, checked or not, leaves this method unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the activity it unpacked. Views other than the
     * back and arrow controls reach only the tracking call.
     */
    static final void onClickBody(GaoYongGoodsActivity activity, View v, JoinPoint point) {
        switch (v.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tabHome:
                activity.onTabHomeClick();
                break;
        }
        // Runs after the action for both handled ids, including after finish() on back.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gaoyong);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        // Created before initView because the request callback and the dialog append to or read
        // these lists.
        mFragments = new ArrayList<>();
        mTabs = new ArrayList<>();
        mCategoryInfoList = new ArrayList<>();
        mMatchDataApi = MatchDataApi.newInstance();
        mTheme_title = getIntent().getStringExtra("theme_title");
        initView();
    }

    private void initView() {
        // A missing extra and an empty string both give the default title.
        if (mTheme_title != null && !mTheme_title.equals("")) {
            tvTitle.setText(mTheme_title);
        } else {
            tvTitle.setText("高佣榜单");
        }
        reqCategory();
        initClick();
    }

    private void reqCategory() {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "2");
        map.put("type", "3");
        // Sends platform 2 and type 3. The callback either builds the whole tab set or hides the
        // data area.
        HttpOptions.url("https://api.example/api/operationserver/cat/findCategoryList").params(map).post(new HttpCallBack() {
            @Override
            public void onResponse(HttpResult httpResult) {
                if (httpResult.getSuccess()) {
                    llData.setVisibility(View.VISIBLE);
                    // Replaces the empty list made in onCreate with the parsed categories. The
                    // three calls below must keep this order, since fragments are built from mTabs
                    // and the adapter needs both lists.
                    mCategoryInfoList = JSONUtils.jsonToList(httpResult.getData(), CategoryInfo[].class);
                    Log.e("category", mCategoryInfoList.toString());
                    initTabs();
                    initFragment();
                    initAdapter();
                } else {
                    ToastUtils.show(httpResult.getCode()+":"+httpResult.getErrorMessage());
                    llData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // Transport failure is handled like an unsuccessful response: show the message and
                // hide the data area.
                ToastUtils.show(errorMessage);
                llData.setVisibility(View.GONE);
            }
        });

    }

    protected void initTabs() {
        for (int i = 0; i < mCategoryInfoList.size(); i++) {
            // Each category becomes a tab with its name, material id and image, kept in response
            // order and appended to mTabs.
            mTabs.add(new TabTitle(mCategoryInfoList.get(i).getCategory(), mCategoryInfoList.get(i).getMaterialId(), mCategoryInfoList.get(i).getImg()));
        }
    }

    private void reqAD() {
        // This activity is the listener, so the result arrives in onItemListResponse or
        // onItemListFailure.
        mMatchDataApi.setKey("high_commission").setType("1").excute(this);
    }

    private void initClick() {
        llBack.setOnClickListener(this);
        tabHome.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a new 16sp bold TextView holding the tab's text. Clearing
                // it on unselect returns the tab to TabLayout's default look.
                TextView tabText = new TextView(mContext);
                tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tabText.setTextColor(getResources().getColor(R.color.color22));
                tabText.setText(tab.getText());
                tabText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(tabText);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initAdapter() {
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTabs);
        // Keeps two pages on each side of the current one alive, so nearby fragments are not
        // rebuilt while swiping.
        tabViewPager.setOffscreenPageLimit(2);
        tabViewPager.setAdapter(mAdapter);
        // setupWithViewPager fills the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(tabViewPager);
    }

    //初始化每个栏目对应的fragment
    private void initFragment() {
        Log.e("tab_tit", mTabs.toString());
        if (mTabs.size() > 0) {
            // Only the first tab's id is checked. If it is null, the data area is hidden and no
            // fragments are made, so the adapter gets an empty list. With no tabs at all, nothing
            // changes here.
            if (mTabs.get(0).getId() == null) {
                llData.setVisibility(View.GONE);
            } else {
                llData.setVisibility(View.VISIBLE);
                for (int i = 0; i < mTabs.size(); i++) {
                    HomeOtherFragment fragment = new HomeOtherFragment();
                    Bundle bundle = new Bundle();
                    // Each fragment receives its tab's id and platform 2 as arguments.
                    bundle.putString("id", mTabs.get(i).getId());
                    bundle.putString("platform", "2");
                    fragment.setArguments(bundle);
                    mFragments.add(fragment);
                }

            }
        }
    }

    private void onTabHomeClick() {
        if (!isDialogShow) {
            // A new dialog is built on each call in this branch, starting from the remembered
            // position.
            tabDialog = new TabDialog(mContext, R.style.custom_dialog2, mTabs);
            tabDialog.setTabCuPosition(tabCuPosition);
            //在Dialog布局文件里定义的显示位置，本质上也是调用这些方法
            final Window window = tabDialog.getWindow();
            //如果不加上这句代码，就无法让布局填充整个对话框
            window.setGravity(Gravity.TOP);
            window.getDecorView().setPadding(0, 0, 0, 0);
            //获得对话框的布局参数，后面可以设置宽高等属性
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置整个view对话框的宽度是铺满屏幕
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置对话框高度就是内容实际高度
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
            int[] location = new int[2];
            llTab.getLocationInWindow(location);//获得控件在当前窗口的位置坐标
            // This call overwrites the window coordinates from the line above, so location holds
            // screen coordinates.
            llTab.getLocationOnScreen(location);
            wlp.x = 0;
            // Example: strip top at 300px on screen, strip height 120px and status bar 60px give y
            // = 300 + 120 - 60 = 360, just below the strip.
            wlp.y = location[1] + llTab.getHeight() - statusBarHeight;//Y方向的位置是：屏幕的Y并减去状态栏的高度(因为这里是相对整个显示屏的位置，而非布局的位置，包括状态栏) + View自身的高度
            wlp.gravity = Gravity.TOP;//这个必须设置，否则不能左右铺满屏幕
            wlp.width=ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(wlp);
            //设置显示动画
            window.setWindowAnimations(R.style.main_menu_down);
            tabDialog.show();
            // The arrow points up while the dialog is open; the dismiss listener turns it back
            // down however the dialog closes.
            tabHome.setImageResource(R.drawable.arrow_up_top);
            tabDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    tabHome.setImageResource(R.drawable.arrow_down_black);
                }
            });
        } else {
            if (tabDialog != null && tabDialog.isShowing()) {
                tabDialog.dismiss();
                tabHome.setImageResource(R.drawable.arrow_down_black);
            }
        }
        if (tabDialog != null) {
            // Attached after show, on every call in which a dialog exists.
            tabDialog.setOnItemClickListener(new TabPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Storing the position lets the next dialog open with it marked. The pager
                    // scrolls with animation, and the tabs follow because they were set up with
                    // this pager.
                    tabCuPosition = position;
                    tabViewPager.setCurrentItem(position, true);
                    tabDialog.dismiss();
                    tabHome.setImageResource(R.drawable.arrow_down_black);
                }
            });
        }

    }

    @Override
    public void onItemListResponse(String url) {
        Log.e("url_high", url);
        // The ad loads only for a non-empty url; otherwise ivAd keeps whatever it already showed.
        if (url != null && !url.equals("")) {
            //加载广告
            Glide.with(mContext).load(url).apply(OtherUtils.getOptions()).into(ivAd);
        }
    }

    @Override
    public void onItemListFailure(String code, String msg) {
        // Only the message is shown; the code is dropped.
        ToastUtils.show(msg);
    }

    // rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is and
        // the return is never reached. Callers write throw rethrow(...) only to satisfy Java's
        // checked-exception rules.
        throw (T) thrown;
    }
}
