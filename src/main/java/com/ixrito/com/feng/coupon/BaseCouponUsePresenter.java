/*
 * Holds the state shared by the coupon-use screen's presenters. The view must be an Activity,
 * because the constructor casts it and looks up coupon_use_tip in its layout. Subclasses fill
 * mTabTitles and mTipTextBuffer in intData, supply a list adapter for each page, and get the
 * current page's RefreshRecyclerView through pageSelected.
 */
package com.ixrito.com.feng.coupon;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrito.com.R;
import com.ixrito.com.feng.goods.privilege.RefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCouponUsePresenter implements RefreshRecyclerView.OnDataListener<Object> {
    protected int mPageIndex;
    protected BaseCouponView mBaseView;
    private Activity mActiviy;
    /**
     * getTabTitles returns this same list, so titles a subclass adds later show up in the caller's
     * list.
     */
    protected List<String> mTabTitles=new ArrayList<>();
    protected StringBuffer mTipTextBuffer;
    protected TextView mTipView;
    protected RefreshRecyclerView mRecylerView;
    public BaseCouponUsePresenter(BaseCouponView view) {
        this.mBaseView=view;
        // Throws ClassCastException if the view is not an Activity; findViewById also needs
        // setContentView to have run already.
        mActiviy = (Activity) view;
        mTipView = mActiviy.findViewById(R.id.coupon_use_tip);
    }
    public  List<String> getTabTitles(){
        return mTabTitles;
    }
    abstract void intData(String couponId);

    @Override
    public void onHandleResult(List<Object> result) {

    }
    public abstract BaseQuickAdapter getNewAdapter();
    protected void pageSelected(RefreshRecyclerView recyclerView,int pageIndex){
        mRecylerView=recyclerView;
        mPageIndex=pageIndex;
    }
}
