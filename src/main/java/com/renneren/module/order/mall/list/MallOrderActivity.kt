/*
 * Shows mall orders in one of two modes picked by a header toggle: own orders (teamType 0, seven
 * status tabs) or team orders (teamType 1, four status tabs). Each tab is a MallOrderListFragment
 * built from that tab's status code and the team type, held in a ViewPager2 that TabLayoutMediator
 * links to the TabLayout. The intent extras "channelTab" and "orderType" choose the starting page
 * and mode. Date ranges passed to dataEvent build a popup, and picking a range stores it in
 * currentSelected and refreshes the list fragments.
 */
package com.renneren.module.order.mall.list

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.renneren.module.order.R
import com.renneren.module.order.bean.OrderDateAngeBean
import com.renneren.module.order.databinding.ActivityMallOrderBinding
import com.renneren.module.order.pop.OrderDateSwitchPop
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.beltebex.common.utils.text.TextUtils
import com.beltebex.core.activity.BaseActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class MallOrderActivity : BaseActivity<MallOrderViewModel, List<OrderDateAngeBean>, ActivityMallOrderBinding>() {
    private var orderType: Int = 0
    private var selectTab: Int = 0
    private var tabLayoutMediator: TabLayoutMediator? = null
   var teamType = 0
    /**
     * Each pair is a tab title and the status code passed to the fragment; the first tab passes an
     * empty code.
     */
    val myTabs = listOf(
        "全部" to "",
        "待支付" to "0",
        "待收货" to "2",
        "已收货" to "3",
        "已结算" to "6",
        "已取消" to "4",
        "已退款" to "5"
    )
    val teamTabs = listOf(
        "全部" to "",
        "待结算" to "7",
        "已结算" to "6",
        "已取消" to "4"
    )
    /**
     * Replaced in attachTab; the adapter and the mediator read it by position, so it must match
     * the adapter in use.
     */
    var tabs: List<Pair<String, String>> = myTabs

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getSelectTab(intent)
        // Only the page changes here; the mode toggle is not run again.
        mBinding.vpContainer.currentItem = selectTab
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mall_order)
        setToolBar(arrayOf<View>(mBinding.toolbar), mBinding.ivBack)
        needLogin()
        getSelectTab(intent)

        // Registers the page callback before switchOrderType sets the adapter, so the first
        // selected page also gets the highlighted title.
        initVP()
        // An orderType of 0 opens own orders; any other value opens team orders.
        val tabView = if (orderType == 0) {
            mBinding.llMallMyOrder
        } else {
            mBinding.llMallTeamOrder
        }
        switchOrderType(tabView)
        mBinding.vpContainer.currentItem = selectTab
        mBinding.llDate.setOnClickListener {
            // The popup exists only after dataEvent has run, so until then a click does nothing.
            dateSwitchPop?.let {
                XPopup.Builder(mContext).atView(mBinding.toolbar)
                    .isViewMode(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun beforeDismiss(popupView: BasePopupView?) {
                            mBinding.ivDateArrow.animate().rotation(0f)
                                .setDuration(200).start()
                        }
                    })
                    .asCustom(it)
                    .show()
                // The arrow turns to 180 degrees when the popup opens and back to 0 in
                // beforeDismiss.
                mBinding.ivDateArrow.animate().rotation(180f).setDuration(200).start()
            }
        }
    }

    override fun dataEvent(data: List<OrderDateAngeBean>) {
        // The popup is built only on the first delivery; later lists keep the existing popup and
        // its original data.
        dateSwitchPop = dateSwitchPop ?: OrderDateSwitchPop(mContext, data) {
            currentSelected = it
            mBinding.tvDate.text = it.statisticsValue
            // The label turns dark once a range is chosen.
            mBinding.tvDate.setTextColor(0xff222222.toInt())
            //通知fragment
            supportFragmentManager.fragments.forEach { fr ->
                if (fr is MallOrderListFragment) {
                    // Every attached list fragment refreshes, not only the visible one.
                    fr.canRefresh()
                }
            }
        }
    }

    var currentSelected: OrderDateAngeBean? = null
    private var dateSwitchPop: OrderDateSwitchPop? = null

    // A new adapter each time, so the pages are rebuilt for the current tabs and team type
    private val pagerAdapter: FragmentStateAdapter
        get() = object : FragmentStateAdapter(supportFragmentManager, lifecycle) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = MallOrderListFragment.newInstance(tabs[position].second, teamType)
        }

    private fun initVP() {
        // -1 is ViewPager2's default limit, so pages beyond the visible one are kept only as its
        // RecyclerView caches them.
        mBinding.vpContainer.offscreenPageLimit = -1
        mBinding.vpContainer.registerOnPageChangeCallback(changeCallback)
    }

    private fun attachTab() {
        // The old mediator is detached before a new one is attached to the same TabLayout and
        // pager.
        tabLayoutMediator?.detach()
        mBinding.tabLayout.tabMode = if (teamType == 0) {
            TabLayout.MODE_SCROLLABLE
        } else {
            TabLayout.MODE_FIXED
        }
        tabs = if (teamType == 0) {
            myTabs
        } else {
            teamTabs
        }
        // The getter returns a new adapter, so the pages are rebuilt for the tabs just chosen.
        mBinding.vpContainer.adapter = pagerAdapter
        tabLayoutMediator = TabLayoutMediator(mBinding.tabLayout, mBinding.vpContainer) { tab, position ->
            tab.text = tabs[position].first
        }.apply {
            attach()
        }
    }

    private val changeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Restyles every title on each page change. The chosen title becomes a red,
            // medium-weight span, and the others are set back to plain strings, which removes any
            // earlier span.
            for (i in 0..mBinding.tabLayout.tabCount) {
                val tabAt = mBinding.tabLayout.getTabAt(i)
                if (i == position) {
                    tabAt?.text = tabAt?.text?.let { TextUtils.getBuilder(it).setForegroundColor(0xffff3333.toInt()).setFontFamily("sans-serif-medium").create() }
                } else {
                    tabAt?.text = tabAt?.text?.toString()
                }
            }
        }
    }

    override fun onDestroy() {
        tabLayoutMediator?.detach()
        mBinding.vpContainer.unregisterOnPageChangeCallback(changeCallback)
        super.onDestroy()
    }

    private fun getSelectTab(intent: Intent?) {
        // A missing or non-numeric extra becomes 0. For example, "abc" gives 0 and "3" gives 3.
        selectTab = intent?.getStringExtra("channelTab")?.let {
            try {
                it.toInt()
            } catch (e: Exception) {
                0
            }
        } ?: 0
        orderType = intent?.getStringExtra("orderType")?.let {
            try {
                it.toInt()
            } catch (e: Exception) {
                0
            }
        } ?: 0
    }

    val selColor = Color.parseColor("#FF3333")
    val unSelColor = Color.parseColor("#222222")
    fun switchOrderType(view: View) {
        // Tapping the active mode returns here, so the tabs and the adapter are not rebuilt.
        if (view.isSelected) {
            return
        }
        if (view == mBinding.llMallMyOrder) {
            teamType = 0
            mBinding.llMallMyOrder.isSelected = true
            mBinding.llMallTeamOrder.isSelected = false
            mBinding.tvMallMyOrder.setTextColor(selColor)
            mBinding.tvMallTeamOrder.setTextColor(unSelColor)
            mBinding.tvMallMyOrder.paint.isFakeBoldText = true
            mBinding.tvMallTeamOrder.paint.isFakeBoldText = false
            mBinding.indicatorMallMyOrder.visibility = View.VISIBLE
            mBinding.indicatorMallTeamOrder.visibility = View.INVISIBLE
        } else {
            teamType = 1
            mBinding.llMallMyOrder.isSelected = false
            mBinding.llMallTeamOrder.isSelected = true
            mBinding.tvMallMyOrder.setTextColor(unSelColor)
            mBinding.tvMallTeamOrder.setTextColor(selColor)
            mBinding.tvMallMyOrder.paint.isFakeBoldText = false
            mBinding.tvMallTeamOrder.paint.isFakeBoldText = true
            mBinding.indicatorMallMyOrder.visibility = View.INVISIBLE
            mBinding.indicatorMallTeamOrder.visibility = View.VISIBLE
        }
        // Runs after teamType is set, because attachTab uses it to choose the tab list and the tab
        // mode.
        attachTab()
    }


    fun refreshCurrentFragment(teamType: Int){
        // FragmentStateAdapter tags its fragments "f" plus the item id, and the item id defaults
        // to the position, so page 2 gives "f2".
        val currentFragmentTag = "f${mBinding.vpContainer.currentItem}"
        val fragment = supportFragmentManager.findFragmentByTag(currentFragmentTag)
        if(fragment!=null){
            if(fragment is MallOrderListFragment){
                fragment.getViewModel().team = teamType
                fragment.canRefresh()
            }
        }else{
           // If the tag finds nothing, every list fragment gets the team type and refreshes.
           supportFragmentManager.fragments.forEach {
               if(it is MallOrderListFragment){
                   it.getViewModel().team = teamType
                   it.canRefresh()
               }
           }
        }
    }

}
