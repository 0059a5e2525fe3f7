/*
 * Shows a mall product detail page as a two-column grid list, driven by MallGoodsDetailViewModel
 * through the BaseListActivity hooks. onCreate puts the product id from the intent into the
 * ViewModel, then wires the clicks and the list. LiveData from the ViewModel drives the shipping
 * hint, the SKU popup and scrolls to a given position. As the list scrolls, the top tab bar fades
 * in and the position of the first item under it goes back to the ViewModel through rvScroll.
 * Clicks open popups for SKU, service tags and discounts, or route to the address, customer
 * service and other detail pages.
 */
package com.renneren.module.goods.mall.detail

import android.os.Bundle
import android.view.View
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ixrito.com.api.AppHelper
import com.renneren.module.goods.BR
import com.renneren.module.goods.R
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.databinding.ActivityGoodsMallDetailBinding
import com.renneren.module.goods.loadsir.GoodsOffShelfCallBack
import com.renneren.module.goods.mall.detail.adapter.MallGoodsDetailAdapter
import com.renneren.module.goods.mall.detail.adapter.MallGoodsDetailAdapterBean
import com.renneren.module.goods.mall.list.MallGoodsListActivity
import com.beltebex.common.arouter.toMallMain
import com.beltebex.common.arouter.toService
import com.beltebex.common.extension.colorInt
import com.beltebex.common.extension.dp2px
import com.beltebex.common.extension.tint
import com.beltebex.common.utils.checkLogin
import com.beltebex.common.utils.showToast
import com.beltebex.core.activity.BaseListActivity
import com.beltebex.core.app.ActivityStack
import com.kingja.loadsir.core.LoadSir
import com.lxj.xpopup.XPopup
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class MallGoodsDetailActivity :
    BaseListActivity<MallGoodsDetailViewModel, MallGoodsDetailAdapterBean, ActivityGoodsMallDetailBinding>() {

    /**
     * Scroll distance in pixels, converted from 80dp, over which the tab bar fades from
     * transparent to opaque; past it the header stays fully shown.
     */
    private val limitHeight = 80f.dp2px

    override fun loadSirCall(): ((LoadSir.Builder) -> Unit) = {
        it.addCallback(GoodsOffShelfCallBack())
    }

    override fun errorCallbackClass(): Class<GoodsOffShelfCallBack> = GoodsOffShelfCallBack::class.java

    override fun loadSirTarget(): View = mBinding.root

    override fun loginRefreshCall(): (() -> Unit) = {
        mViewModel.initData()
    }

    override fun bindingVMVariable(): Int = BR.vm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_mall_detail)
        setToolBar(arrayOf<View>(mBinding.toolbarTab, mBinding.toolbar), mBinding.ivBack)
        // The tab bar starts fully transparent, and scrollChangeView raises its alpha as the list
        // scrolls.
        mBinding.toolbarTab.alpha = 0f

        // An absent or empty spuId shows a toast and the empty state instead of setting the id,
        // and the setup below still runs in either case.
        intent.getStringExtra("spuId")?.takeIf { it.isNotEmpty() }?.let { mViewModel.spuId = it } ?: run {
            showToast("未找到该商品")
            showEmpty()
        }
        initView()
        initList()
        // The hint is visible only while canShip is false.
        mViewModel.canShip.observe(this){ canDrop ->
            mBinding.tvHint.visibility = if(!canDrop)View.VISIBLE else View.GONE
        }
    }

    private fun initView() {
        mBinding.setOnClick {
            when (it.id) {
                R.id.gd_ll_to_main -> {
                    // If a MallGoodsListActivity is anywhere in the stack, go to the mall main
                    // page for this product's activityId and return early, so the click is tracked
                    // only once; otherwise fall through to the app main page.
                    for (activity in ActivityStack.stack) {
                        if (activity is MallGoodsListActivity) {
                            mViewModel.mDetail?.activityId?.let { activityId -> toMallMain(activityId) }
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                            return@setOnClick
                        }
                    }
                    AppHelper.getService()?.toMain("0")
                }
                R.id.gd_ll_customer_service -> {
                    toService(this)
                }
                R.id.gd_btn_buy -> {
                    // Buying requires login, and the SKU popup opens only after login succeeds.
                    checkLogin(loginSuccess = {
                        showSkuPop()
                    })
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The ViewModel can also ask for the SKU popup through this event.
        mViewModel.showSelectSku.observe(this) {
            showSkuPop()
        }
    }

    private fun initList() {
        mBinding.gdRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollChangeView()
                offsetPosition()
            }
        })

        // Position 0 scrolls flush to the top; any other position lands just under the tab bar,
        // overlapping it by 10 px, so the target row is not hidden behind it.
        mViewModel.scrollToIndex.observe(this) {
            (mLayoutManager as GridLayoutManager).scrollToPositionWithOffset(it, if (it == 0) 0 else mBinding.toolbarTab.bottom - 10)
        }
        // Items of type 1007 take one of the two grid columns, so they sit two per row; every
        // other type spans the full width.
        mAdapter.setSpanSizeLookup { manager, position ->
            if (mAdapter.getItemViewType(position) == 1007) 1 else manager.spanCount
        }

        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            when (view.id) {
                R.id.fl_sku -> {
                    showSkuPop()
                }
                R.id.fl_address -> {
                    // Address selection needs login; the route opens in select mode, and
                    // navigation exceptions are only printed.
                    checkLogin(loginSuccess = {
                        try {
                            ARouter.getInstance().build("/user/address")
                                .withBoolean("USER_ADDRESS_IS_SELECT", true).navigation()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    })

                }
                R.id.fl_preferred_service, R.id.rv_preferred_service -> {
                    // The service popup opens only when the detail has at least one service tag.
                    mViewModel.mDetail?.serviceTags?.takeIf { it.isNotEmpty() }?.let {
                        XPopup.Builder(mContext)
                            .enableDrag(false)
                            .moveUpToKeyboard(false)
                            .asCustom(ServiceTagsPop(mContext, it))
                            .show()
                    }
                }
                R.id.fl_discount_tags -> {
                    XPopup.Builder(mContext)
                        .enableDrag(false)
                        .moveUpToKeyboard(false)
                        .asCustom(
                            DiscountTagsPop(
                                mContext,
                                mViewModel.mDetail?.earn,
                                mViewModel.mDetail?.discount
                            )
                        )
                        .show()
                }
            }
        }

        // Tapping a type 1007 item whose data is a MallGoodsListBean opens another detail page for
        // that item's spuId.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            (mAdapter.getItem(position) as? MallGoodsDetailAdapterBean)?.takeIf { it.itemType == 1007 }?.let {
                (it.data as? MallGoodsListBean)?.let { bean ->
                    try {
                        ARouter.getInstance().build("/goods/mallDetail")
                            .withString("spuId", bean.spuId)
                            .navigation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Used by the buy button, the SKU row and the ViewModel event; isSubmit goes unchanged to
     * SkuPop.
     */
    fun showSkuPop(isSubmit: Boolean = true) {
        XPopup.Builder(mContext)
            .enableDrag(false)
            .moveUpToKeyboard(false)
            .asCustom(SkuPop(mContext, mViewModel, isSubmit)).show()
    }

    //找出工具栏下方的第一个条目,并把它的position同步给ViewModel
    private fun offsetPosition() {
        val index = mBinding.toolbarTab.bottom
        if (mRecyclerView.childCount == 0) return

        // Walks the visible children from the top until one's bottom lies below the tab bar's
        // bottom. With a tab bottom of 150 and child bottoms of 100, 140 and 300, the third child
        // is picked. If no child passes, the last visible child is used.
        var index2 = mRecyclerView[0]
        if (index2.bottom < index) {
            for (i in 1 until mRecyclerView.childCount) {
                index2 = mRecyclerView[i]
                if (index2.bottom > index) {
                    break
                }
            }
        }
        mViewModel.rvScroll(mRecyclerView.getChildAdapterPosition(index2))
    }

    private fun scrollChangeView() {
        val computeVerticalScrollOffset: Int = mRecyclerView.computeVerticalScrollOffset()
        // At offset 0 the tab bar is removed from layout with GONE instead of being drawn at alpha
        // 0.
        mBinding.toolbarTab.visibility = if (computeVerticalScrollOffset > 0) View.VISIBLE else View.GONE
        if (computeVerticalScrollOffset < limitHeight) {
            // Linear fade: halfway through limitHeight the alpha is 0.5, the back button
            // background alpha becomes (255 * 0.5).toInt() = 127, and the icon stays white.
            val alpha: Float = computeVerticalScrollOffset / limitHeight
            mBinding.toolbarTab.alpha = alpha
            // mutate keeps these alpha and tint changes from spreading to other views that share
            // the same drawable state.
            mBinding.ivBack.background.mutate().alpha = (255 * (1f - alpha)).toInt()
            val drawable = mBinding.ivBack.drawable.mutate()
            drawable.tint(R.color.white.colorInt)
        } else {
            // Past the limit the bar is fully opaque, the back button background is fully
            // transparent, and the icon is tinted black.
            mBinding.toolbarTab.alpha = 1f
            mBinding.ivBack.background.mutate().alpha = 0
            val drawable = mBinding.ivBack.drawable.mutate()
            drawable.tint(R.color.black.colorInt)
        }
    }

    override fun recyclerViewAdapter(): MallGoodsDetailAdapter {
        return MallGoodsDetailAdapter()
    }

    override fun recyclerView(): RecyclerView {
        return mBinding.gdRv
    }

    /**
     * Two columns, which the span lookup relies on.
     */
    override fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(mContext, 2)
    }

}
