/*
 * Loads the brands a privilege coupon applies to, and then each brand's products. intData requests
 * the brand list, maps it on an io thread into tab titles and a tip text, and on success asks the
 * view to build the pager and shows the tip. pageSelected records the chosen page's brand id and
 * starts that page's list. onUpdate requests products for the stored brandId and couponId into the
 * last selected list.
 */
package com.ixrito.com.feng.coupon;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.feng.goods.privilege.PrivilegeProductAdapter;
import com.ixrito.com.feng.goods.privilege.RefreshRecyclerView;
import com.ixrito.com.feng.model.MemberOrderItem;
import com.ixrito.com.feng.model.privilege.CategoryInfoBean;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PrivilegeCouponUsePresenter extends BaseCouponUsePresenter {
    private List<CategoryInfoBean.CategoryListBean.BrandListBean> mBrands;
    private String brandId;
    private String couponId;
    public PrivilegeCouponUsePresenter(BaseCouponView baseView) {
        super(baseView);
    }

    @Override
    public BaseQuickAdapter getNewAdapter() {
        // A new, empty adapter for each tab; its rows are filled by updateData in onUpdate.
        return new PrivilegeProductAdapter(null);
    }

    @Override
    void intData(String couponId) {
        this.couponId=couponId;
        HttpOptions.url("https://api.coupon-app.example/api/privilegeserver/app/coupon/brand")
                .params("couponId",couponId)
                    .post2Observable().observeOn(Schedulers.io()).map(result->{
                        mBrands = JSONUtils.jsonToList(result, CategoryInfoBean.CategoryListBean.BrandListBean[].class);
                        mTipTextBuffer=new StringBuffer("*本券可用于购买以下");
                        // i counts the brand names already in the tip, up to three. Example:
                        // brands A, B, C, D give A、B、C, then i is 4, so 等 is appended. A single
                        // brand A leaves i at 2, and zero brands leave it at 1; both end with 商品.
                        int i=1;
                        for(CategoryInfoBean.CategoryListBean.BrandListBean bean:mBrands){
                            // Every brand becomes a tab title, even past the three named in the
                            // tip; titles are appended, so a second intData call would add them
                            // again.
                            mTabTitles.add(bean.getBrandName());
                            if(i<=3){
                                if(i>1){
                                    mTipTextBuffer.append("、");
                                }
                                mTipTextBuffer.append(bean.getBrandName());
                                i++;
                            }
                        }
                        mTipTextBuffer.append(i>3?"等":"商品");
                        return true;
                    }).compose(RxUtils.<Boolean>rxSchedulerHelper())
                        .subscribe(new BaseObserver<Boolean>((RxLifecycle)mBaseView) {
                            @Override
                            public void onNext(Boolean result) {
                                mBaseView.initViewPager();
                                mTipView.setText(mTipTextBuffer.toString());
                            }
                        });
    }
    @Override
    public void pageSelected(RefreshRecyclerView recyclerView, int pageIndex) {
        super.pageSelected(recyclerView, pageIndex);
        // Skips pages beyond the loaded brand list, and all calls before the brands arrive, so
        // brandId always belongs to an existing tab.
        if(mBrands!=null&&mBrands.size()>pageIndex){
            this.brandId=mBrands.get(pageIndex).getBrandId();
            // brandId is set before initData, so a load started from here requests this brand.
            recyclerView.initData();
        }
    }
    @Override
    public void onUpdate() {
        // Uses couponId from intData and brandId from the latest pageSelected; mRecylerView is
        // whichever page was selected last.
        HttpOptions options=HttpOptions.url("https://api.coupon-app.example/api/privilegeserver/app/coupon/product").params("brandId",brandId).params("couponId",couponId);
        mRecylerView.updateData((RxLifecycle)mBaseView, options,MemberOrderItem[].class);
    }
}
