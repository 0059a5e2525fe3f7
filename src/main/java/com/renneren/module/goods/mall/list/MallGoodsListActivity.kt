/*
 * Shows a paged list of mall goods for the activity id passed in the intent, in a two-column grid
 * that the sort bar's switch button can turn into full-width rows. The base list activity is given
 * its views, adapter, layout manager and LoadSir state classes through the overridden hooks. Sort
 * clicks update both the binding and the view model, which reloads. Setting the view model's
 * activity id starts the first load, so it happens last in setup.
 */
package com.renneren.module.goods.mall.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.databinding.ActivityGoodsMallListBinding
import com.renneren.module.goods.loadsir.GoodsOffShelfCallBack
import com.beltebex.core.activity.BaseListActivity
import com.kingja.loadsir.core.LoadSir
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MallGoodsListActivity :
    BaseListActivity<MallGoodsListViewModel, MallGoodsListBean, ActivityGoodsMallListBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_mall_list)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        initData()
    }

    private fun initData() {
        mBinding.sortType = 0
        // Each sort tap records the choice on the binding for the sort bar and asks the view model
        // to reload in that order.
        mBinding.sortClick = {
            mBinding.sortType = it
            mViewModel.sortTypeChange(it)
        }
        mBinding.mallGoodsSort.ivMallAdapterSwitch.setOnClickListener {
            // The adapter returns the new view type, 0 or 1, which the sort bar binding shows; a
            // different adapter type gives null.
            mBinding.mallGoodsSort.listType =
                (mRecyclerView.adapter as? MallGoodsStaggeredGridAdapter)?.changeViewType()
        }
        // Grid items take one span, linear items take the whole row
        mAdapter.setSpanSizeLookup { manager, position ->
            if (mAdapter.getItemViewType(position) == 0) 1 else manager.spanCount
        }
        // The activity id setter calls refresh, so the first request starts here, after the sort
        // and span setup. A missing extra leaves the id null and no request is made.
        mViewModel.activityId = intent.getStringExtra("activityId")
    }

    override fun loadSirTarget(): View {
        return mBinding.root
    }

    /**
     * The empty and error hooks below both return this class, so both states show the same layout.
     */
    override fun loadSirCall(): (LoadSir.Builder) -> Unit = {
        it.addCallback(GoodsOffShelfCallBack(true))
    }

    override fun showEmpty() {
        // The message is set before the base class shows the empty state.
        mLoadSirMsg = "暂无品牌\n运营小姐姐在全力添加"
        super.showEmpty()
    }

    override fun recyclerViewAdapter(): MallGoodsStaggeredGridAdapter {
        return MallGoodsStaggeredGridAdapter(null)
    }

    override fun refreshLayout(): SmartRefreshLayout {
        return mBinding.goodsMallRefreshLayout
    }

    override fun recyclerView(): RecyclerView {
        return mBinding.goodsRvMallList
    }

    override fun layoutManager(): GridLayoutManager {
        // Two spans: grid items fill one span each, full-width items fill both.
        return GridLayoutManager(mContext, 2)
    }

    override fun emptyCallbackClass(): Class<GoodsOffShelfCallBack> {
        return GoodsOffShelfCallBack::class.java
    }

    override fun errorCallbackClass(): Class<GoodsOffShelfCallBack> {
        return GoodsOffShelfCallBack::class.java
    }

    override fun isLoadMore(): Boolean {
        return true
    }
}
