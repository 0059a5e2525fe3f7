/*
 * Shows a per-brand product list for one category, with one pager page and tab per brand.
 * Categories come either ready-made from the launching intent (page type 130, with preset
 * positions) or from a single request; on the request path, the "brandId" extra picks the starting
 * category and brand. initViewPager turns categoryIndex into mBrands and builds a fresh adapter
 * opened at brandIndex. Selecting a page stores that brand, sets the title and calls initData on
 * that page's list, with this activity acting as the list's data listener. The category pop-up
 * reports a new category and brand through onSelected, which rebuilds the whole pager.
 */
package com.ixrito.com.feng.goods.privilege;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.dialog.SecondClassifyPop;
import com.ixrito.com.feng.model.MemberOrderItem;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean.CategoryListBean.BrandListBean;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.dialog.PopManager;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.ToastUtils;
import com.ixrito.common.view.adapter.CommonPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PrivilegeProductActivity extends FNBaseActivity implements ViewPager.OnPageChangeListener, SecondClassifyPop.OnBrandListener, RefreshRecyclerView.OnDataListener<MemberOrderItem> {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private OrderPA mAdapter; //viewpager适配器

    /**
     * On the request path this starts as the intent's "brandId" extra and is matched against every
     * brand. onPageSelected then overwrites it with the selected brand's id, which onUpdate sends
     * as the request parameter.
     */
    private String brandId;
    /**
     * Positions into mCategoryList and into that category's brand list, both 0 by default.
     * initViewPager reads them, while the fetch, onPageSelected and onSelected write them.
     */
    int categoryIndex, brandIndex;

    /**
     * Only onPageSelected sets this, so onUpdate needs a page to have been selected first.
     */
    private RefreshRecyclerView mRefreshRV;

    private TextView mTitleTv;

    List<CategoryInfoBean.CategoryListBean> mCategoryList;
    /**
     * The brand list of the current category; OrderPA makes one page per entry, and onHandleResult
     * indexes it with brandIndex.
     */
    private List<BrandListBean> mBrands;
    /**
     * Created on the first category click and reused afterwards, with only its indices refreshed.
     */
    private SecondClassifyPop mSecClassifyPop;

    //最后一个tab右边距
    int lastTabRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privilege_procut_list);
        // Pixel value of the extra right margin given to the last tab in initPagerAdapter.
        lastTabRight = ScreenUtils.dp2px(50f);
        ButterKnife.bind(this);
        UiUtil.initTitleView(this, null, "我的订单");
        mTitleTv = findViewById(R.id.titleview_name);
        mTabLayout = findViewById(R.id.member_order_tl);
        mViewPager = findViewById(R.id.member_order_pager);
        mViewPager.addOnPageChangeListener(this);

        int page_type = getIntent().getIntExtra("kpage_type", -1);
        // Only page type 130 reads the categories and positions from the intent; any other value,
        // including the -1 default, fetches them.
        if(page_type == 130){
            categoryIndex = getIntent().getIntExtra("category_position",0);
            brandIndex = getIntent().getIntExtra("brand_position",0);
            //已有数据的情况，无需请求
            mCategoryList = getIntent().getParcelableArrayListExtra("category_list");
            // If the intent carries no "category_list", initViewPager returns without building any
            // pages.
            initViewPager();
        }else{
            getCategoryList();
        }


    }

    private void getCategoryList(){
        brandId = getIntent().getStringExtra("brandId");

        // One request for up to 100 categories. The response is switched back before map, so the
        // brand lookup and initViewPager both run on the same thread as the rest of the screen.
        HttpOptions.url("https://api.example/api/privilegeserver/app/index/getCategoryInfo")
                .params("page","1")
                .params("size","100")
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .map(s -> {
                    CategoryInfoBean categoryInfoBean = JSONUtils.jsonToBean(s, CategoryInfoBean.class);
                    // The stored list is replaced even when no brand matches below.
                    mCategoryList = categoryInfoBean.getCategoryList();
                    if (mCategoryList == null) {
                        return categoryInfoBean;
                    }

                    // The first brand whose id equals brandId wins, and its positions become the
                    // start page; for example, a match at brand 3 of category 1 gives
                    // categoryIndex 1 and brandIndex 3. With no match, both indices keep their
                    // current values. TextUtils.equals treats two nulls as equal, so a missing
                    // extra matches the first brand whose id is also null.
                    for (int i = 0; i < mCategoryList.size(); i++) {
                        CategoryInfoBean.CategoryListBean categoryListBean = mCategoryList.get(i);
                        if (categoryListBean == null) continue;

                        List<BrandListBean> brandList = categoryListBean.getBrandList();
                        if (brandList == null) continue;
                        for (int j = 0; j < brandList.size(); j++) {

                            BrandListBean brandListBean = brandList.get(j);
                            if (brandListBean == null) continue;

                            if (TextUtils.equals(brandId, brandListBean.getBrandId())) {
                                categoryIndex = i;
                                brandIndex = j;
                                return categoryInfoBean;
                            }
                        }
                    }

                    return categoryInfoBean;
                })
                .subscribe(new BaseObserver<CategoryInfoBean>(this) {

                    @Override
                    public void onNext(CategoryInfoBean categoryInfoBean) {
                        // Reads the fields set in map rather than the emitted bean.
                        initViewPager();
                    }
                });
    }

    /**
     * Leaves the pager untouched when the list is null, the index is past its end, or the category
     * or its brand list is null. Otherwise it stores mBrands and builds the pages opened at
     * brandIndex.
     */
    private void initViewPager() {
        if (mCategoryList == null || categoryIndex >= mCategoryList.size()) return;

        CategoryInfoBean.CategoryListBean category = mCategoryList.get(categoryIndex);
        if (category == null) return;
        mBrands = category.getBrandList();
        if (mBrands == null) return;

        LogUtils.printMsg("brands_size_" + mBrands.size());
        initPagerAdapter(brandIndex);
    }


    /**
     * Builds a new adapter on every call, so any page lists built before are discarded and
     * recreated.
     */
    private void initPagerAdapter(int init_position) {
        mAdapter = new OrderPA(this);
        mViewPager.setAdapter(mAdapter);
        //ViewPager与TabLayout关联
        mTabLayout.setupWithViewPager(mViewPager);

        // The pager is already at item 0, so setCurrentItem(0) would fire no page-selected event
        // and no data would load; the handler is called directly instead.
        if (init_position == 0) {
            onPageSelected(init_position);
        } else {
            mViewPager.setCurrentItem(init_position);
        }

        //最后一个tab加右边距
        if (mTabLayout.getTabCount() > 0) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).view.getLayoutParams();
            params.rightMargin = lastTabRight;
            mTabLayout.getTabAt(mTabLayout.getTabCount() - 1).view.setLayoutParams(params);
        }

    }

    /**
     * Reads mBrands while it is being constructed, so mBrands must already be set, as
     * initViewPager ensures.
     */
    private class OrderPA extends CommonPagerAdapter {

        public OrderPA(Context context) {
            super(context);
            if (mBrands == null) return;

            // One view is added per entry, null entries included, so page positions match mBrands
            // indices.
            for (BrandListBean data : mBrands) {
                mViewList.add(getChildView(context));
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence title = null;
            // A null brand entry gives a null tab title.
            if (mBrands == null) return title;

            BrandListBean brandListBean = mBrands.get(position);
            if (brandListBean != null) {
                title = brandListBean.getBrandName();
            }
            return title;
        }

        @Override
        public View getChildView(Context context) {
            // Each page gets its own list with an empty adapter, but all pages share this activity
            // as their data listener. That listener works on the selected brand through brandId,
            // brandIndex and mRefreshRV.
            RefreshRecyclerView view = new RefreshRecyclerView(context);
            //adapter初始无数据
            PrivilegeProductAdapter adapter = new PrivilegeProductAdapter(null);
            // A click reaches the item through the row tag that PrivilegeProductAdapter.convert
            // sets.
            adapter.setOnItemClickListener((adapter1, view1, position) -> gotoProductDetail(view1));
            view.setAdapter(adapter, PrivilegeProductActivity.this);

            return view;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // brandIndex is stored before the range check, so it follows the pager even when no brand
        // is available.
        brandIndex = position;
        if (mBrands == null || mBrands.size() <= position) return;

        mRefreshRV = (RefreshRecyclerView) mAdapter.getViewList().get(position);

        BrandListBean brandListBean = mBrands.get(position);
        if (brandListBean == null) return;
        // brandId is set before initData so any request that onUpdate builds names this brand.
        brandId = brandListBean.getBrandId();
        mTitleTv.setText(brandListBean.getBrandName());
        mRefreshRV.initData();
    }

    @Override
    public void onSelected(int event_categoryIndex, int event_brandIndex) {
        this.categoryIndex = event_categoryIndex;
        this.brandIndex = event_brandIndex;
        initViewPager();
    }

    @Override
    public void onUpdate() {
        // Gives the current page's list a product request filtered by brandId, with responses
        // parsed as MemberOrderItem arrays.
        mRefreshRV.updateData(this, HttpOptions.url("https://api.example/api/privilegeserver/app/product/getProductList")
                .params("brandId", brandId), MemberOrderItem[].class);
    }


    /**
     * For brand type "1", a row built from the brand's own name, subtitle, logo and link goes in
     * at index 0, ahead of the returned products. It needs mBrands to be set and brandIndex to be
     * in range.
     */
    @Override
    public void onHandleResult(List<MemberOrderItem> result_list) {
        if (result_list == null) return;

        BrandListBean brandListBean = mBrands.get(brandIndex);
        if ("1".equals(brandListBean.getBrandType())) {  //优惠券类型的品牌的统一UI显示
            MemberOrderItem memberOrderItem = new MemberOrderItem();
            memberOrderItem.setBrandType(brandListBean.getBrandType());
            memberOrderItem.setProductName(brandListBean.getBrandName());
            memberOrderItem.setSubName(brandListBean.getSubName());
            memberOrderItem.setProductImg(brandListBean.getLogoUrl());
            memberOrderItem.setRedirectLink(brandListBean.getRedirectLink());
            result_list.add(0, memberOrderItem);
        }
    }

    /**
     * Ignores rows with no tag; otherwise it opens the detail screen using the item's brand type,
     * ids, name and link.
     */
    private void gotoProductDetail(View view){

        Object obj = view.getTag();
        if(obj == null) return;

        MemberOrderItem memberOrderItem = (MemberOrderItem) obj;

        BusinessUtil.gotoPrivilegeDetail(this, memberOrderItem.getBrandType(), memberOrderItem.getBrandId(), memberOrderItem.getId(), memberOrderItem.getProductName(), memberOrderItem.getRedirectLink());

    }

    @OnClick({R.id.member_order_category, R.id.titleview_right_tv})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.member_order_category:
                // An empty or missing category list gives a toast instead of the pop-up.
                if (mCategoryList == null || mCategoryList.size() <= 0) {
                    ToastUtils.show("暂无数据");
                    return;
                }
                // The pop-up is built once with the current category and indices, and later shows
                // only get the indices updated.
                if (mSecClassifyPop == null) {
                    mSecClassifyPop = new SecondClassifyPop(this, mCategoryList, this, categoryIndex, brandIndex);
                } else {
                    mSecClassifyPop.updateIndex(categoryIndex, brandIndex);
                }

                PopManager.showWindow(this, mSecClassifyPop);
                break;
            case R.id.titleview_right_tv:
                BusinessUtil.gotoMyPrivilegeOrder(this);
                break;

        }
    }
}
