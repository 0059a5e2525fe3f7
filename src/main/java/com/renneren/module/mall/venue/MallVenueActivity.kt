/*
 * Shows a venue page: a collapsing header with the venue's logo, a blurred background image, an
 * introduction that expands on tap, discount text and service tags, above a two-column goods grid
 * run through the base list activity. The view model's venueInfo fills the header. The activity id
 * from the intent and sort clicks are passed to the view model. As the app bar collapses, the
 * toolbar fades from transparent to opaque, and its icon colours switch once alpha passes 0.7.
 * When the introduction expands or collapses, or the service row is hidden, the collapsing area is
 * resized by the measured height difference so the header, toolbar and blurred image stay in step.
 */
package com.renneren.module.mall.venue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.bean.MallGoodsDetailBean
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.mall.detail.ServiceTagsPop
import com.renneren.module.goods.mall.list.MallGoodsStaggeredGridAdapter
import com.renneren.module.mall.R
import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.databinding.ActivityMallVenueBinding
import com.beltebex.common.extension.dp2px
import com.beltebex.common.glide.BlurTransform
import com.beltebex.common.glide.GlideApp
import com.ixrito.common.utils.glide.GlideCircleTransform
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.activity.BaseListActivity
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs

/**
 * The overrides near the end give the base list activity its adapter, a two-column grid, the
 * recycler view, the refresh layout and the load-state target.
 */
class MallVenueActivity :
    BaseListActivity<MallVenueViewModel, MallGoodsListBean, ActivityMallVenueBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_venue)

        initView()
    }

    private fun initView() {
        // 设置状态栏
        val topViews = arrayOf<View>(
            mBinding.tbToolbar,
            mBinding.toolbar,
            mBinding.clHeader
        )
        setToolBar(topViews, mBinding.ivBack)

        setLoadEndThreshold(4)
        // getStringExtra returns null when the extra is absent, so activityId may be null.
        mViewModel.activityId = intent.getStringExtra("activityId")

        // 排序事件点击
        mBinding.sortType = 0
        // The clicked sort index is kept on the binding, which starts at 0, and is also forwarded
        // to the view model.
        mBinding.setSortClick {
            mBinding.sortType = it
            // 排序方式改变
            mViewModel.sortTypeChange(it)
        }
        mBinding.mallGoodsSort.ivMallAdapterSwitch.setOnClickListener {
            mBinding.mallGoodsSort.apply {
                // Whatever changeViewType returns goes to setListType; if the adapter is some
                // other type, null is passed.
                setListType((mRecyclerView.adapter as? MallGoodsStaggeredGridAdapter)?.changeViewType())
            }
        }

        // Items of view type 0 take one of the two spans, so two fit per row; every other view
        // type spans the full width.
        mAdapter.setSpanSizeLookup { gridLayoutManager, position ->
            if (mAdapter.getItemViewType(position) == 0) {
                1
            } else {
                gridLayoutManager.spanCount
            }
        }

        // Starts fully transparent for the expanded header; lastAlpha begins at -1, so this first
        // call is never skipped.
        setToolbarColor(0f)

        //跳转搜索模块
        mBinding.flSearch.setOnClickListener {
            // Navigation errors are only printed. Before venue info arrives, mBinding.data is
            // null, so a null activityId is passed.
            try {
                ARouter.getInstance().build("/mall/search")
                    .withString("activityId", mBinding.data?.activityId)
                    .navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        //自定义滑动事件做渐变
        //背景图全载入是0，背景图全消失是一半的高度
        var offsetY: Int? = null

        // offsetY is taken on the first callback, once the app bar has been laid out, and is never
        // recomputed after resetLayoutHeight. Example: height 600 gives offsetY 300;
        // verticalOffset -150 gives alpha 0.5; -300 or beyond gives 1.
        mBinding.appbarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (offsetY == null) {
                offsetY = (mBinding.appbarLayout.height / 2)
            }
            val alpha = abs(verticalOffset.toFloat()).run {
                if (this < offsetY!!) this / (offsetY!!) else 1f
            }
            setToolbarColor(alpha)
        }


        // Each emission rebinds the data and redraws the whole header.
        mViewModel.venueInfo.observe(this@MallVenueActivity) {
            mBinding.data = it
            setViewData(it)
        }
    }

    private fun setViewData(voBean: MallHomeActivityBean.ActivityVoBean) {
        // 场馆logo
        GlideApp.with(this)
            .load(voBean.brandLogoUrl)
            .error(R.drawable.goods_placeholder)
            .placeholder(R.drawable.goods_placeholder)
            .transform(GlideCircleTransform())
            .into(mBinding.ivVenueLogo)

        // 场馆信息
        GlideApp.with(this)
            .load(voBean.brandHeadUrl)
            .error(R.drawable.goods_placeholder)
            .placeholder(R.drawable.goods_placeholder)
            .transform(BlurTransform(0.5f, 10, 0x60000000))
            .into(mBinding.ivBlurImg)

        // 场馆简介
        setVenueIntroduction(voBean)

        // Bold discount text, then the total amount on the next line at size 12.
        TextUtils.getBuilder(voBean.lowerDiscount).setBold()
            .append("\n").append(voBean.totalProductAmount).setFontSize(12)
            .into(mBinding.tvDiscountInfo)

        val serviceTags = voBean.serviceTags
        if (!serviceTags.isNullOrEmpty()) {
            // 场馆服务
            val serverTagsAdapter = object : BaseQuickAdapter<MallGoodsDetailBean.ServiceTagsBean, BaseViewHolder>(
                R.layout.layout_mall_venue_service_tag_item,
                serviceTags
            ) {
                override fun convert(helper: BaseViewHolder, item: MallGoodsDetailBean.ServiceTagsBean) {

                    helper.setText(R.id.tv_tag, item.name)
                }
            }
            mBinding.rvService.adapter = serverTagsAdapter
            mBinding.vService.setOnClickListener {
                showServicePop(voBean)
            }
            mBinding.groupService.visibility = View.VISIBLE
        } else {
            // Only on a change from visible to hidden: the collapsing area shrinks by the service
            // list's height, at least 44dp, once the layout pass has run.
            if (mBinding.groupService.visibility == View.VISIBLE) {
                val reduceHeight = mBinding.rvService.height
                mBinding.groupService.visibility = View.GONE
                mBinding.groupService.post {
                    resetLayoutHeight(0 - reduceHeight.coerceAtLeast(44.dp2px))
                }
            }
        }
    }

    private fun showServicePop(voBean: MallHomeActivityBean.ActivityVoBean) {
        if (!voBean.serviceTags.isNullOrEmpty()) {
            XPopup.Builder(mContext)
                .enableDrag(false)
                .moveUpToKeyboard(false)
                .asCustom(ServiceTagsPop(mContext, voBean.serviceTags!!))
                .show()
        }
    }

    /**
     * 设置二行简介
     */
    private fun setVenueIntroduction(activityVoBean: MallHomeActivityBean.ActivityVoBean) {
        // The full text is set first so that, in the posted block after layout, lineCount reflects
        // the real wrap.
        mBinding.tvVenueIntroduction.text = activityVoBean.intro

        mBinding.tvVenueIntroduction.post {
            if (mBinding.tvVenueIntroduction.lineCount > 2) {
                maxLine2(activityVoBean.intro)
                mBinding.tvVenueIntroduction.setOnClickListener {
                    //展开简介
                    unfoldVenueInfo()
                }
                mBinding.ivArrowDown.visibility = View.VISIBLE
            } else {
                // The empty listener replaces an expander left from earlier data when the new
                // intro fits in two lines.
                mBinding.tvVenueIntroduction.setOnClickListener {}
                mBinding.ivArrowDown.visibility = View.GONE
            }

        }
    }

    /**
     * 改为最大二行，显示收起，添加省略号
     */
    private fun maxLine2(content: String) = with(mBinding) {
        // Joins the first two laid-out lines, drops the last two characters and appends "...  ".
        // Example: lines "abcdef" and "ghij" give "abcdefgh...  ". Line offsets index content, so
        // the laid-out text must equal content and have at least two lines.
        val tv = tvVenueIntroduction

        val stringBuffer = StringBuffer()
        // 获得前两行文字的开始和结尾位
        for (i in 0..1) {
            val clipContent = content.substring(tv.layout.getLineStart(i), tv.layout.getLineEnd(i))
            stringBuffer.append(clipContent)
        }
        tv.text = stringBuffer.substring(0, stringBuffer.length - 2) + "...  "

    }

    /**
     * Height before the latest toggle; read later in the posted callback.
     */
    var venueIntroductionOldHeight: Int? = null

    private fun unfoldVenueInfo() {
        // 1、旋转箭头
        // 2、调整简介显示的行数
        // 3、调整toolbar的高度

        venueIntroductionOldHeight = mBinding.tvVenueIntroduction.height
        // Exactly two lines is read as the collapsed state: expand to the full intro with the
        // arrow turned up. Otherwise collapse back to two lines.
        if (mBinding.tvVenueIntroduction.lineCount == 2) {
            mBinding.ivArrowDown.rotation = 180f
            mBinding.tvVenueIntroduction.text = mBinding.data!!.intro
        } else {
            mBinding.ivArrowDown.rotation = 0f
            val introduction = mBinding.data!!.intro
            maxLine2(introduction)
        }

        // After relayout, the difference goes to resetLayoutHeight. For example, 40 to 100 px
        // grows the area by 60; collapsing back passes -60.
        mBinding.tvVenueIntroduction.post {
            val newHeight = mBinding.tvVenueIntroduction.height
            val deltaHeight = newHeight - venueIntroductionOldHeight!!
            resetLayoutHeight(deltaHeight)
        }
    }

    /**
     * Adds the offset to the current toolbarLayout height. The header copies the new height, and
     * the blurred image is kept 10 px shorter.
     */
    private fun resetLayoutHeight(offsetH: Int) {
        val toolbarLayout = mBinding.toolbarLayout

        val toolbarParams = toolbarLayout.layoutParams
        toolbarParams.height = toolbarLayout.height + offsetH
        toolbarLayout.layoutParams = toolbarParams

        mBinding.clHeader.layoutParams.height = toolbarParams.height
        mBinding.clHeader.requestLayout()

        mBinding.ivBlurImg.layoutParams.height = toolbarParams.height - 10
        mBinding.ivBlurImg.requestLayout()
    }

    private var lastAlpha = -1f
    private fun setToolbarColor(alpha: Float) {

        // Scrolling at either end repeats the same alpha, so identical values are skipped.
        if (lastAlpha == alpha) return

        // mutate keeps the alpha change from reaching other views that share this drawable's
        // state.
        mBinding.toolbar.background.mutate().alpha = (255 * alpha).toInt()
        // The search box blends from translucent black at alpha 0 to light grey at alpha 1.
        mBinding.flSearch.background.setTint(
            ColorUtils.blendARGB(
                0x4D000000,
                0xFFF5F5F5.toInt(),
                alpha
            )
        )

        // Above 0.7 the toolbar is mostly opaque, so it switches to dark icons and grey hint text;
        // otherwise it uses white.
        if (alpha > 0.7) {
            mBinding.ivBack.drawable.mutate().setTint(0xFF222222.toInt())
            mBinding.ivSearch.drawable.mutate().setTint(0xFF222222.toInt())
            mBinding.tvSearch.setTextColor(0xFF999999.toInt())
        } else {
            mBinding.ivBack.drawable.mutate().setTint(0xFFFFFFFF.toInt())
            mBinding.ivSearch.drawable.mutate().setTint(0xFFFFFFFF.toInt())
            mBinding.tvSearch.setTextColor(0xFFE7E6E6.toInt())
        }

        lastAlpha = alpha
    }

    override fun recyclerViewAdapter(): MallGoodsStaggeredGridAdapter {
        // Starts with no data; items arrive through the base class.
        return MallGoodsStaggeredGridAdapter(null)
    }

    override fun layoutManager(): GridLayoutManager {
        return GridLayoutManager(mContext, 2)
    }

    override fun recyclerView(): RecyclerView {
        return mBinding.rvGoods
    }

    override fun refreshLayout(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    override fun loadSirTarget(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    override fun dataEvent(data: List<MallGoodsListBean>) {
        super.dataEvent(data)
        // Makes sure the empty view exists after each data delivery.
        setListEmpty()
    }

    /**
     * Clears the list and calls showSuccess, so the list stays on screen and the adapter's own
     * empty view can show.
     */
    override fun showEmpty() {
        mAdapter.data.clear()
        mAdapter.setNewData(mAdapter.data)
        showSuccess()
    }

    private fun setListEmpty() {
        // Inflated only once; later calls do nothing. setHeaderAndEmpty(true) keeps headers shown
        // together with the empty view.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_mall_home_empty, null, false)
            mAdapter.setHeaderAndEmpty(true)
        }
    }

    /**
     * Load-more is enabled unconditionally.
     */
    override fun isLoadMore(): Boolean {
        return true
    }
}
