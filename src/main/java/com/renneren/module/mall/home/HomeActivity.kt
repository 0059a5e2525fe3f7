/*
 * Shows the mall venue list screen: a paged, pull-to-refresh list from the base list activity,
 * with a header holding service tags, an auto-scrolling banner and a spike-venue image. onCreate
 * builds the header, wires row and search clicks, and observes banner data from the view model.
 * Each banner emission fills the tag row and rebuilds the banner. List results arrive in
 * dataEvent, which installs the empty layout once and toggles the header image. initHeaderView
 * runs before the banner observer is registered because setHeaderData reads the lateinit
 * mHeaderBinding, and the banner's auto-scroll follows onResume and onPause.
 */
package com.renneren.module.mall.home

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrito.com.api.AppHelper
import com.renneren.module.mall.R
import com.renneren.module.mall.bean.MallHomeActivityBean
import com.renneren.module.mall.bean.MallHomeBannerBean
import com.renneren.module.mall.bean.MallHomeBannerBean.BannerListBean
import com.renneren.module.mall.databinding.ActivityHomeBinding
import com.renneren.module.mall.databinding.LayoutMallHomeHeaderBinding
import com.renneren.module.mall.home.adapter.HomeAdapter
import com.beltebex.common.extension.dp2px
import com.beltebex.common.extension.resDrawable
import com.beltebex.common.glide.GlideApp
import com.beltebex.core.activity.BaseListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

/**
 * @Description:    场馆列表
 */
class HomeActivity : BaseListActivity<HomeViewModel, MallHomeActivityBean, ActivityHomeBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        initHeaderView()
        // Clicking a row opens the venue route with that row's activityVo.activityId; a null item
        // is ignored, and any routing exception is only printed.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            if (item != null) {
                try {
                    val build = ARouter.getInstance().build("/mall/venue")
                    build.withString("activityId", item.activityVo.activityId)
                    build.navigation()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        mViewModel.bannerData.observe(this) {
            setHeaderData(it)
        }
        // Opens the search route; the click is reported to the analytics helper even when routing
        // throws.
        mBinding.flSearch.setOnClickListener { view ->
            try {
                val build = ARouter.getInstance().build("/mall/search")
                build.navigation()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     *
     * 列表空状态视图
     */
    private fun setListEmpty() {
        // Installed only on the first call; setHeaderAndEmpty(true) keeps the header shown
        // together with the empty layout instead of letting the empty layout replace it.
        if (mAdapter.emptyView == null) {
            mAdapter.emptyView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_mall_home_empty, null, false)
            mAdapter.setHeaderAndEmpty(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner gets an adapter only once setBanner has run with a non-empty list, so
        // auto-scroll is resumed here, and stopped in onPause, only after that.
        if (mHeaderBinding.bannerMallHome.adapter != null)
            mHeaderBinding.bannerMallHome.start()
    }

    override fun onPause() {
        super.onPause()
        if (mHeaderBinding.bannerMallHome.adapter != null)
            mHeaderBinding.bannerMallHome.stop()
    }

    private lateinit var mHeaderBinding: LayoutMallHomeHeaderBinding
    private fun initHeaderView() {

        mHeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(this),
            R.layout.layout_mall_home_header,
            null,
            false
        )
        // Tag items are separated by the divider drawable drawn between children, with a 4dp
        // divider padding.
        mHeaderBinding.llMallHomeTag.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        mHeaderBinding.llMallHomeTag.dividerDrawable =
            R.drawable.home_tag_layout_divider.resDrawable

        mHeaderBinding.llMallHomeTag.dividerPadding = 4.dp2px
    }

    private fun setHeaderData(hData: MallHomeBannerBean) {
        // The header is attached here on each banner emission, not in initHeaderView, so it
        // appears once the first banner response has arrived.
        mAdapter.setHeaderView(mHeaderBinding.root)
        if (hData.serviceTags.isNullOrEmpty()) {
            mHeaderBinding.llMallHomeTag.visibility = View.GONE
        } else {
            mHeaderBinding.llMallHomeTag.visibility = View.VISIBLE
            val count = mHeaderBinding.llMallHomeTag.childCount
            // Child i of the tag row shows serviceTags[i]; e.g. with four children and two tags,
            // children 0 and 1 are filled and shown while 2 and 3 are hidden. Only LinearLayout
            // children are filled, and each must hold an ImageView at 0 and a TextView at 1, or
            // the casts throw.
            for (index in 0 until count) {
                val item = mHeaderBinding.llMallHomeTag.getChildAt(index)
                if (item is LinearLayout) {
                    if (hData.serviceTags.size > index) {
                        val bean = hData.serviceTags[index]
                        val ivIcon = item.getChildAt(0) as ImageView
                        val tvTag = item.getChildAt(1) as TextView
                        GlideApp.with(mContext).load(bean.iconUrl).into(ivIcon)
                        tvTag.text = bean.name
                        item.visibility = View.VISIBLE
                    } else {
                        item.visibility = View.GONE
                    }
                }
            }
        }
        setBanner(hData)
    }

    private fun setBanner(hData: MallHomeBannerBean) {
        if (hData.bannerList.isNullOrEmpty()) {
            mHeaderBinding.bannerMallHome.visibility = View.GONE
        } else {
            // The first image's width-to-height ratio sizes the banner for every slide; e.g. a 750
            // by 300 image gives 2.5.
            val layoutScale =
                hData.bannerList[0].bannerUrl.imgWidth.toDouble() / hData.bannerList[0].bannerUrl.imgHeight
            val bannerAdapter = object :
                BannerImageAdapter<BannerListBean>(hData.bannerList) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: BannerListBean,
                    position: Int,
                    size: Int
                ) {
                    // FIT_XY stretches each slide to the banner frame, whose height is set from
                    // the first image's ratio below.
                    holder.imageView.scaleType = ImageView.ScaleType.FIT_XY
                    GlideApp.with(mContext).load(data.bannerUrl?.imgUrl).into(holder.imageView)
                }
            }
            // Tapping a slide passes its redirectTarget to the app service's router.
            bannerAdapter.setOnBannerListener { data, position ->
                AppHelper.getService().toRouter(data.redirectTarget)
            }
            mHeaderBinding.bannerMallHome.setAdapter(bannerAdapter)
            mHeaderBinding.bannerMallHome.setIndicator(RectangleIndicator(mContext))
            mHeaderBinding.bannerMallHome.setIndicatorNormalColor(0x80ffffff.toInt())//轮播图未选中颜色

            val size = 6.dp2px
            mHeaderBinding.bannerMallHome.setIndicatorWidth(size, size)
            mHeaderBinding.bannerMallHome.setIndicatorMargins(
                IndicatorConfig.Margins(3.dp2px, 0, 3.dp2px, 4.dp2px)
            )//轮播图点边距

            mHeaderBinding.bannerMallHome.setIndicatorSelectedColor(Color.WHITE)//轮播图选中颜色
            mHeaderBinding.bannerMallHome.setIndicatorHeight(2.dp2px)//设置指示器高度
            mHeaderBinding.bannerMallHome.setIndicatorRadius(1.5f.dp2px.toInt())//指示器圆角
            mHeaderBinding.bannerMallHome.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
            mHeaderBinding.bannerMallHome.start()
            mHeaderBinding.bannerMallHome.visibility = View.VISIBLE
            // Posted so it runs after layout, when the banner's width is measured; e.g. width 1080
            // with ratio 2.5 sets the height to 432.
            mHeaderBinding.bannerMallHome.post {
                val layoutParams = mHeaderBinding.bannerMallHome.layoutParams

                layoutParams.height = (mHeaderBinding.bannerMallHome.width / layoutScale).toInt()
                mHeaderBinding.bannerMallHome.requestLayout()

            }
        }
    }

    override fun dataEvent(data: List<MallHomeActivityBean>) {
        super.dataEvent(data)
        // Runs on every list result, but the empty layout is only created the first time.
        setListEmpty()
        // 如果数据为空，隐藏图片。
        mHeaderBinding.ivMallSpikeVenue.visibility = if (data.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows the success state instead of the base empty state, leaving the no-data display to the
     * adapter's empty layout from setListEmpty.
     */
    override fun showEmpty() {
        super.showSuccess()
    }

    override fun refreshLayout(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    override fun recyclerViewAdapter(): HomeAdapter {
        return HomeAdapter()
    }

    override fun recyclerView(): RecyclerView {
        return mBinding.rvMallHome
    }

    override fun loadSirTarget(): SmartRefreshLayout {
        return mBinding.refreshLayout
    }

    /**
     * Turns on paging, so the base list loads further pages.
     */
    override fun isLoadMore(): Boolean {
        return true
    }
}
