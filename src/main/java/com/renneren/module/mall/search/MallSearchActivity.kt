/*
 * Search screen for mall goods, optionally limited to one activity. It configures the paged list
 * through BaseListActivity hooks: a two-column grid, a MallGoodsStaggeredGridAdapter, a refresh
 * layout and load-more. The keyboard action and the search button both call the ViewModel's
 * search. Sort choices update both the binding and the ViewModel, which reloads the list. Results
 * arrive in dataEvent, which hides the keyboard and shows the sort bar and the list.
 */
package com.renneren.module.mall.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renneren.module.goods.mall.list.MallGoodsStaggeredGridAdapter
import com.renneren.module.mall.BR
import com.renneren.module.mall.R
import com.renneren.module.mall.databinding.ActivityMallSearchBinding
import com.beltebex.common.utils.JUtils
import com.beltebex.core.activity.BaseListActivity
import com.renneren.module.goods.bean.MallGoodsListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MallSearchActivity :
    BaseListActivity<MallSearchViewModel, MallGoodsListBean, ActivityMallSearchBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_search)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        setLoadEndThreshold(5)

        // This is null when the screen is opened without the extra; the ViewModel passes it
        // unchanged into the search request.
        mViewModel.activityId = intent.getStringExtra("activityId")

        mBinding.run {
            sortType = 0
            // 排序切换
            setSortClick {
                // The binding's sortType and the ViewModel's sort fields are kept in step with
                // each other for every sort choice.
                sortType = it
                mViewModel.sortTypeChange(it)
            }
            //切换显示方式
            mallGoodsSort.ivMallAdapterSwitch.setOnClickListener {
                // listType takes the result of changeViewType. If the adapter is not a
                // MallGoodsStaggeredGridAdapter, the safe cast yields null and listType becomes
                // null.
                mallGoodsSort.listType =
                    (mRecyclerView.adapter as? MallGoodsStaggeredGridAdapter)?.changeViewType()
            }

            etInput.setOnEditorActionListener { _, _, _ ->
                JUtils.hideKeyBoard(mContext)
                mViewModel.search()
                // Returning false leaves the editor action unconsumed, so the default keyboard
                // handling still runs after the search.
                false
            }

            tvSearch.setOnClickListener {
                JUtils.hideKeyBoard(mContext)
                mViewModel.search()
            }
        }

        // Items of view type 0 take one of the two spans, giving two per row. Any other view type
        // spans the full row width.
        mAdapter.setSpanSizeLookup { gridLayoutManager, position ->
            if (mAdapter.getItemViewType(position) == 0) {
                1
            } else {
                gridLayoutManager.spanCount
            }
        }

        // The view is inflated without a parent, so no parent supplies layout params for its root.
        val emptyView = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_mall_home_empty, null, false)

        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.goods_search_empty)
        emptyView.findViewById<TextView>(R.id.tv_empty_msg).text = "没有找到相关商品"
        mAdapter.setEmptyView(emptyView)
    }

    override fun bindingVMVariable(): Int = BR.vm

    override fun dataEvent(data: List<MallGoodsListBean>) {
        super.dataEvent(data)
        JUtils.hideKeyBoard(mContext)
        // Both views are made visible every time a data result is delivered here.
        mBinding.mallGoodsSort.root.visibility = View.VISIBLE
        mBinding.refreshLayout.visibility = View.VISIBLE
    }

    override fun isLoadMore(): Boolean = true

    override fun refreshLayout(): SmartRefreshLayout = mBinding.refreshLayout

    /**
     * This span count of 2 is the one the span size lookup above splits between items.
     */
    override fun layoutManager(): GridLayoutManager =
        GridLayoutManager(mContext, 2)

    override fun recyclerViewAdapter(): MallGoodsStaggeredGridAdapter =
        MallGoodsStaggeredGridAdapter(null)

    override fun recyclerView(): RecyclerView = mBinding.rvMallSearch
}
