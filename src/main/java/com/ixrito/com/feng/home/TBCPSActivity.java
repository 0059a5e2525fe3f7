/*
 * Shows one shopping platform's category tabs, each a HomeOtherFragment in a ViewPager, chosen by
 * the "platform" intent extra. onCreate reads the extras, optionally starts a 15-second browse
 * countdown, then initView normalises the platform code and requests categories. The category
 * callback fills mTabs, builds the fragments and wires the adapter in that order. Clicks on the
 * back and tab-menu views go through SingleClickAspect, which runs handleClick through
 * ClickClosure when it lets a click proceed. The menu view toggles a TabPopupWindow listing the
 * same mTabs, with its arrow rotated while the popup is open.
 */
package com.ixrito.com.feng.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
import com.ixrito.com.feng.integral.task.TaskCompletedDialog;
import com.ixrito.common.api.CategoryApi;
import com.ixrito.common.api.MatchDataApi;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.base.tabactivity.TabFragmentAdapter;
import com.ixrito.common.base.tabactivity.TabPopupWindow;
import com.ixrito.common.base.tabactivity.TabTitle;
import com.ixrito.common.model.CategoryInfo;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.StatusBarUtil;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.LoadingDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TBCPSActivity extends FNBaseActivity implements MatchDataApi.OnItemListListener, View.OnClickListener, CategoryApi.OnCategoryListener  {
    /**
     * Built once in the static initializer so that each onClick can make its join point without
     * rebuilding the method signature.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    @BindView(R.id.tabViewPager)
    ViewPager tabViewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tabHome)
    ImageView tabHome;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_three_title)
    LinearLayout llThreeTitle;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    private String platform="2";// 2 淘宝 4 拼多多 5 京东
    private List<CategoryInfo> mCategoryInfoList;

    protected List<TabTitle> mTabs;
    protected List<Fragment> mFragments;

    protected TabFragmentAdapter mAdapter;
    private TabPopupWindow popupWindow;
    private MatchDataApi mMatchDataApi;

    private CategoryApi mCategoryApi;

    private LoadingDialog loadingDialog;

    @BindView(R.id.tv_browse_tips)
    TextView tvBrowseTips;
    private String fnAmount;

    static {
        // Runs at class load, so clickJoinPoint is set before any onClick call.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("TBCPSActivity.java", TBCPSActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.home.TBCPSActivity",
                        "android.view.View", "v", "", "void"), 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tb_cps);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarDarkTheme(this, true);
        mFragments = new ArrayList<>();
        mTabs= new ArrayList<>();
        mCategoryInfoList = new ArrayList<>();
        mMatchDataApi = MatchDataApi.newInstance();
        // These extras overwrite the field default, so platform may be null here until initView
        // normalises it.
        platform  = getIntent().getStringExtra("platform");
        fnAmount  = getIntent().getStringExtra("fnAmount");
        mCategoryApi = CategoryApi.newInstance();

        // The countdown starts before initView, but it only touches tvBrowseTips, which
        // ButterKnife.bind has already set.
        initBrowseGoods();
        initView();
    }

    private void initView() {

        // Codes "2" and "3" both become "2", "5" stays "5", and anything else, including a missing
        // extra, becomes "4". reqCategory then sends this normalised value.
        if ("2".equals(platform)||"3".equals(platform)) {
            tvTitle.setText("淘宝");
            platform="2";
            ivAd.setImageResource(R.drawable.cps_img_tm);
        } else if ("5".equals(platform)) {
            tvTitle.setText("京东");
            platform="5";
            ivAd.setImageResource(R.drawable.cps_img_jd);
        }
        else{
            tvTitle.setText("拼多多");
            platform="4";
            ivAd.setImageResource(R.drawable.cps_img_pdd);

        }
        loadingDialog = new LoadingDialog(this, R.style.custom_dialog2);

        initClick();
        reqCategory();
    }

    private void initBrowseGoods() {
        // Without an fnAmount extra there is no reward to show, so no timer is started and the tip
        // stays hidden.
        if(Util.isEmpty(fnAmount)){
            return;
        }
        // Ticks carry 0 to 14, so the text counts down 14 to 0. The line below shows 15 for the
        // first second, and onComplete fires after the fifteenth tick.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(15)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Long>(this) {
                    @Override
                    public void onNext(Long aLong) {
                        tvBrowseTips.setText(String.format("浏览商品赚钱中，%d秒后领取%s蜂鸟币", 14 - aLong, fnAmount));
                    }
                    @Override
                    public void onComplete() {
                        // Called once the countdown ends, with the task key for daily browsing,
                        // then the tip is hidden.
                        TaskCompletedDialog.showTaskCompletedDialog(mContext, TBCPSActivity.this, "DAILY_BROWERPROD");
                        tvBrowseTips.setVisibility(View.GONE);
                    }
                });
        tvBrowseTips.setText(String.format("浏览商品赚钱中，%d秒后领取%s蜂鸟币", 15, fnAmount));
        tvBrowseTips.setVisibility(View.VISIBLE);
    }

    private void reqCategory() {
        mCategoryApi.setPlatform(platform).setType("1").excute(this);
    }

    protected void initTabs() {

        // Appends one TabTitle per category, in response order, with its name, material id and
        // image.
        for (int i=0;i<mCategoryInfoList.size();i++){
            mTabs.add(new TabTitle(mCategoryInfoList.get(i).getCategory(), mCategoryInfoList.get(i).getMaterialId(),mCategoryInfoList.get(i).getImg()));
        }
    }

    private void reqAD() {
        if (!isDestroyed()) {
            loadingDialog.show();
        }
        // Platform "2" uses its own image key and every other code uses the second key.
        String key ;
        if(platform.equals("2")){
            key = "tb_cps_image";
        }
        else{
            key = "pdd_cps_image";
        }
        mMatchDataApi.setKey(key).setType("1").excute(this);
    }

    @Override
    public void onItemListResponse(String responseData) {

        // A non-empty response is used as the image source for ivAd. A null or empty one hides the
        // banner.
        if(responseData!=null&&!responseData.equals("")){
            ivAd.setVisibility(View.VISIBLE);
            Glide.with(this).load(responseData).apply(OtherUtils.getOptions()).into(ivAd);
        }
        else{
            ivAd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemListFailure(String code, String message) {
        // Re-requests the categories rather than the image, then shows the error text.
        reqCategory();
        ToastUtils.show(message);

    }
    private void initClick() {
        llBack.setOnClickListener(this);
        tabHome.setOnClickListener(this);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a bold 16sp TextView as its custom view. onTabUnselected
                // removes it so the tab goes back to its default look.
                TextView textView = new TextView(mContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                textView.setLayoutParams(lp);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setTextColor(getResources().getColor(R.color.color22));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab.setCustomView(textView);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { tab.setCustomView(null); }
            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    private void initAdapter() {
        mAdapter = new TabFragmentAdapter(getSupportFragmentManager(), mFragments, mTabs);
        // Keeps two pages on each side of the current one alive. setupWithViewPager then takes the
        // tab titles from mAdapter.
        tabViewPager.setOffscreenPageLimit(2);
        tabViewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(tabViewPager);
    }

    private void initFragment() {
        Log.e("tab_tit",mTabs.toString());
        // The first tab's id decides for all of them: if it is null the content area is hidden and
        // no fragments are built.
        if(mTabs.size()>0){
            if(mTabs.get(0).getId()==null){
                llData.setVisibility(View.GONE);

            }
            else{
                llData.setVisibility(View.VISIBLE);
                // Cleared so that a repeated category response does not leave old fragments next
                // to the new ones.
                mFragments.clear();
                for (int i = 0; i < mTabs.size(); i++) {
                    HomeOtherFragment fragment = new HomeOtherFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mTabs.get(i).getId());
                    // Each fragment gets its category id and the normalised platform code as
                    // arguments.
                    bundle.putString("platform", platform);
                    fragment.setArguments(bundle);
                    mFragments.add(fragment);
                }
            }


        }

    }

    private void showPopupWindow() {
        // The first call creates the popup, loads mTabs and registers the item listener. Later
        // calls either close an open popup and return, or reopen it.
        if (popupWindow == null) {
            popupWindow = new TabPopupWindow(this);
            popupWindow.setNewData(mTabs);
            arrowWindow(true);
            popupWindow.setOnItemClickListener(new TabPopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Picking an item moves the pager to the same index, because the popup and the
                    // pager share mTabs.
                    tabViewPager.setCurrentItem(position, true);
                    arrowWindow(false);
                    popupWindow.dismiss();
                }
            });
        } else {
            if (popupWindow.isShow()) {
                popupWindow.dismiss();
                arrowWindow(false);
                return;
            } else {
                arrowWindow(true);
            }
        }
        popupWindow.showPopupWindow(tabLayout, new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                // The arrow is reset however the popup is dismissed, including a touch outside it.
                arrowWindow(false);
            }
        });
    }

    public void arrowWindow(boolean flag) {
        // A 180-degree turn marks the popup as open, and 0 marks it as closed.
        tabHome.setRotation(flag ? 180f : 0f);
    }

    @Override
    public void onClick(View v) {
        try {
            // The args array order must match what ClickClosure.run reads from its state. The
            // aspect decides whether the closure runs, so a rejected click reaches neither
            // handleClick nor the tracking call.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] args = {this, v, joinPoint};
            // the click is handled through the single-click throttle
            aspect.throttleClick(new ClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect, including a checked one, leaves onClick unwrapped.
            throw rethrow(throwable);
        }
    }

    static void handleClick(TBCPSActivity activity, View view, JoinPoint joinPoint) {
        // Only the back and tab-menu ids act. Every other view still falls through to the click
        // tracking below.
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tabHome:
                activity.showPopupWindow();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both APIs are released when the activity is destroyed: the category API through its
        // instance and the match-data API through a static call.
        mCategoryApi.onDestory();
        MatchDataApi.onDestory();
    }

    @Override
    public void onCategoryResponse(List<CategoryInfo> data) {
        // The null check covers a callback that arrives before initView has created the dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if(data!=null&&data.size()>0){
            llData.setVisibility(View.VISIBLE);
            mCategoryInfoList = data;

            Log.e("cps_category",data.toString());
            // The order matters: initTabs fills mTabs, initFragment builds one fragment per tab,
            // and initAdapter hands both lists to the pager.
            initTabs();
            initFragment();
            initAdapter();
        }
        else{
            llData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCategoryFailure(String code, String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // On failure the tab area is hidden and the server message is shown as a toast.
        llData.setVisibility(View.GONE);
        ToastUtils.show(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics session follows the activity lifecycle, resuming here and pausing in
        // onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // rethrows any throwable unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked Throwable passes
        // without wrapping. The RuntimeException return type lets callers write "throw
        // rethrow(e)".
        throw (T) thrown;
    }
}
