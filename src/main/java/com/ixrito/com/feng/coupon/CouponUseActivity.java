/*
 * Shows a coupon together with the products it can be used on, one tab per brand. onCreate takes
 * the coupon JSON from the intent or, if it is absent, fetches it by couponId; either way
 * updateTabPager parses it. Only coupon scene 1 is handled: it creates a
 * PrivilegeCouponUsePresenter, shows the coupon in the top list and asks the presenter to load the
 * brands. The presenter later calls initViewPager, which builds one RefreshRecyclerView per title
 * through CUAdapter and reports each selected page back to the presenter so it can load that
 * page's products.
 */
package com.ixrito.com.feng.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.goods.privilege.RefreshRecyclerView;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapter;
import com.ixrito.com.feng.mine.coupon.adapter.CouponAdapterData;
import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.MemberOrderItem;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.view.adapter.CommonPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 优惠券使用
 */
public class CouponUseActivity  extends FNBaseActivity implements BaseCouponView {
    /**
     * Null until updateTabPager sees scene 1; initViewPager, pageChangeLi and getRecyclerView all
     * dereference it.
     */
    private BaseCouponUsePresenter br;
    ViewPager contentVp;
    TabLayout categoryTl;

    private RecyclerView top_coupon_rlv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_use);
        ButterKnife.bind(this);
        UiUtil.initTitleView(this,"优惠券使用",null);
        String couponJS = getIntent().getStringExtra("coupon");
        // An empty or missing extra falls back to a network fetch, whose result is turned back
        // into a string and goes through the same updateTabPager path.
        if(!Util.isEmpty(couponJS)) {
            updateTabPager(couponJS);
        }else {
            obtainCouponDetail();
        }
    }
    private void obtainCouponDetail(){
        String couponId = getIntent().getStringExtra("couponId");
        HttpOptions.url("https://api.coupon-app.example/api/operationserver/app/operation/userCoupon/couponDetail")
                .params("aboutCouponId",couponId)
                    .post2ObservableJson().compose(RxUtils.<JSONObject>rxSchedulerHelper())
                        .subscribe(new BaseObserver<JSONObject>(this) {
                            @Override
                            public void onNext(JSONObject result) {
                                updateTabPager(result.toString());
                            }
                        });
    }
    private void updateTabPager(String couponJS){
        CouponBean couponBean = JSONUtils.jsonToBean(couponJS, CouponBean.class);
        int couponScene = couponBean.getCouponScene();
        // The views are looked up here rather than in onCreate, so they stay null unless this
        // method runs; initViewPager is only reached after it has.
        contentVp = findViewById(R.id.coupon_use_vp);
        categoryTl = findViewById(R.id.coupon_use_tl);
        if (couponScene==1){
            // The presenter is assigned before intData, so the later initViewPager callback finds
            // br set.
            br= new PrivilegeCouponUsePresenter(this);
            updateTopCoupon(couponBean);
            br.intData(couponBean.getCouponId());
        }else {
            ToastUtils.show("当前类型优惠券暂不支持");
        }
    }

    private void updateTopCoupon(CouponBean couponBean){
        top_coupon_rlv=findViewById(R.id.coupon_use_top_rlv);
        // Both received flags are set to true on the bean before it is shown.
        couponBean.setCouponGet(true);
        couponBean.setGet(true);
        // Item type 2 is used when getHasLimit is true, otherwise 1.
        CouponAdapterData adapterData = new CouponAdapterData(
                couponBean.getHasLimit()?2:1,
                couponBean);
        List<CouponAdapterData> adapterData1=new ArrayList<>();
        adapterData1.add(adapterData);
        CouponAdapter adapter = new CouponAdapter(adapterData1);
        top_coupon_rlv.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The top list exists only once updateTopCoupon has run, so the null check and the type
        // check guard the onStop call.
        if (top_coupon_rlv!=null&&(top_coupon_rlv.getAdapter()instanceof CouponAdapter)){
            ((CouponAdapter)top_coupon_rlv.getAdapter()).onStop();
        }
    }

    @Override
    public void initViewPager() {
        List<String> titles=br.getTabTitles();
        CUAdapter adapter=new CUAdapter(this,titles);
        contentVp.setAdapter(adapter);
        contentVp.addOnPageChangeListener(pageChangeLi);
        categoryTl.setupWithViewPager(contentVp);
        // setCurrentItem only notifies listeners when the item changes, and the pager starts at 0,
        // so onPageSelected is called directly to load the first tab.
        contentVp.setCurrentItem(0);
        pageChangeLi.onPageSelected(0);
        // With zero or one brand the tab strip is hidden; a single page still shows.
        if (titles==null||titles.size()<=1){
            categoryTl.setVisibility(View.GONE);
        }else {
            categoryTl.setVisibility(View.VISIBLE);
        }
    }

    private final ViewPager.OnPageChangeListener pageChangeLi = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Relies on CommonPagerAdapter holding the child view for this position, which
            // CUAdapter creates through getChildView.
            CommonPagerAdapter cmp = (CommonPagerAdapter) contentVp.getAdapter();
            RefreshRecyclerView view = (RefreshRecyclerView) cmp.getViewList().get(position);
            br.pageSelected(view,position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Each page gets its own adapter from the presenter, and br is passed as the page's data
     * listener, so the presenter's onUpdate supplies the page's products.
     */
    private RefreshRecyclerView getRecyclerView(Context context){
        RefreshRecyclerView mRecylerView = new RefreshRecyclerView(context);
        mRecylerView.setEmptyView(View.inflate(context, R.layout.layout_coupon_use_empty,null));
        BaseQuickAdapter adapter = br.getNewAdapter();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            gotoItemDetail(view);
        });
        mRecylerView.setAdapter(adapter,br);
        return mRecylerView;
    }
    private void gotoItemDetail(View view){
        // Rows without a tag are ignored; a tagged row must hold a MemberOrderItem, or the cast
        // throws.
        Object tag=view.getTag();
        if(tag==null){
            return;
        }
        MemberOrderItem item = (MemberOrderItem)tag;
        BusinessUtil.gotoPrivilegeDetail(this,
                item.getBrandType(),
                item.getBrandId(),
                item.getId(),//商品id
                item.getProductName(),//商品名称
                item.getRedirectLink());
    }
    private class CUAdapter extends CommonPagerAdapter{

        public CUAdapter(Context mContext, List<String> mTitleList) {
            super(mContext, mTitleList);
        }
        @Override
        public View getChildView(Context context) {
            return getRecyclerView(context);
        }
    }

}
