/*
 * Shows a tabbed list of either income entries or withdrawal records, chosen once from the "tab"
 * extra and kept in actionType. onCreate parses that extra, then builds the title bar and the
 * pager; every page is a RefreshRecyclerView built by TabPagerAdapter, and all pages share
 * dataChangeLi. Selecting a page stores its index and view in pageIndex and mCurrentRLV and asks
 * it to load, and dataChangeLi then requests the endpoint for actionType with the page index as a
 * filter. The help icon fetches a URL from a config endpoint and opens it in WebActivity, and
 * tapping a withdrawal row opens CashDetailActivity through resultLancher.
 */
package com.ixrito.com.feng.mine.tixian

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ixrito.com.R
import com.ixrito.com.feng.goods.privilege.RefreshRecyclerView
import com.ixrito.com.feng.web.WebActivity
import com.ixrito.common.base.base.FNBaseActivity
import com.ixrito.common.model.IncomeInfo
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.rx.BaseObserver
import com.ixrito.common.rx.RxUtils
import com.ixrito.common.utils.ScreenUtils
import com.ixrito.common.utils.Util
import com.ixrito.common.view.adapter.CommonPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.pedaily.yc.ycdialoglib.loading.ViewLoading
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class IncomePaymentsActivity : FNBaseActivity() {
    /**
     * 0 selects the income list and endpoint, 1 the withdrawal list; the title, the page adapters
     * and dataChangeLi all read it, so it must be set before initTitleView and initTab run.
     */
    private var actionType = 0
    private lateinit var mPagerAdapter: TabPagerAdapter
    /**
     * Index of the selected page; onUpdate sends it as the filter value, and page 0 sends null
     * instead.
     */
    private var pageIndex = 0

    /**
     * Page that dataChangeLi loads into; onPageSelected assigns it before calling initData, and
     * reading it before the first assignment throws.
     */
    private lateinit var mCurrentRLV: RefreshRecyclerView
    /**
     * Result code RES_CLEAR_TX_STACK from CashDetailActivity closes this list as well.
     */
    val resultLancher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == BindAlipayActivity.RES_CLEAR_TX_STACK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_payments)
        try {
            val t = intent.getStringExtra("tab")
            // "1" gives 1, a missing or empty extra gives 0, and a non-numeric one throws
            // NumberFormatException, which the catch turns into 0.
            actionType = (if (Util.isEmpty(t)) 0 else t!!.toInt())
        }catch (e: Exception) {
            e.printStackTrace()
            actionType = 0
        }
        initTitleView()
        initTab()
    }

    private fun initTab() {
        val tab = findViewById<TabLayout>(R.id.income_payments_tab)
        val viewPager = findViewById<ViewPager>(R.id.income_paymen_vp)
        mPagerAdapter = TabPagerAdapter(this)
        viewPager.adapter = mPagerAdapter
        viewPager.addOnPageChangeListener(pageLi)
        viewPager.currentItem = 0
        // ViewPager does not report selecting the page it already shows, so page 0 is selected by
        // hand to set mCurrentRLV and load the first list.
        pageLi.onPageSelected(0)
        tab.setupWithViewPager(viewPager)
        tab.addOnTabSelectedListener(tabSelectedLi)
    }
    private val tabSelectedLi: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            setSelectTab(tab, true)
            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
            setSelectTab(tab, false)
        }
        override fun onTabReselected(tab: TabLayout.Tab) {

        }
    }
    private val pageLi: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {
        }

        override fun onPageSelected(i: Int) {
            //记录下标
            pageIndex = i
            // The cast assumes the pager's views are the RefreshRecyclerViews built by
            // getChildView.
            mCurrentRLV = mPagerAdapter.viewList[i] as RefreshRecyclerView
            //加载数据
            mCurrentRLV.initData()
        }

        override fun onPageScrollStateChanged(i: Int) {}
    }
    private fun setSelectTab(tab: TabLayout.Tab, b: Boolean) {
        val tabView: View = tab.view!!
        // Relies on the tab view keeping its TextView as child 1; any other view there makes the
        // cast throw.
        val tabViewChild = (tabView as ViewGroup).getChildAt(1)
        val mTextView = tabViewChild as TextView
        // The selected tab gets 17sp fake-bold text, the others 15sp regular text.
        mTextView.textSize = if (b) 17f else 15f
        //setFakeBoldText 设置是否应使用假粗体合成字体
        mTextView.paint.setFakeBoldText(b)
    }

    private fun initTitleView() {
        val mBackIv = findViewById<View>(R.id.titleview_back)
        val mTitleTv = findViewById<TextView>(R.id.titleview_name)
        val mRightImg = findViewById<ImageView>(R.id.titleview_right_img)
        mBackIv.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // actionType 0 shows the first title, and any other value shows the second.
        mTitleTv.text = if (actionType == 0) "收入明细" else "提现记录"
        mRightImg.setImageResource(R.drawable.iv_wenhao1)
        mRightImg.setVisibility(View.VISIBLE)
        mRightImg.setOnClickListener {
            showTip()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showTip() {
        // The dialog is dismissed in both onNext and onError, so it closes whether the request
        // succeeds or fails.
        ViewLoading.show(mContext)
        HttpOptions.url("https://api.mall.example/api/operationserver/app/config/getValueByKey")
            .params("key", "income_statement_config").params("type", "1")
            .post2Observable()
            .compose(RxUtils.rxSchedulerHelper())
            .subscribe(object : BaseObserver<String>(this) {
                // The response body is used directly as the URL of the page to open.
                override fun onNext(s: String) {
                    ViewLoading.dismiss(mContext)
                    val intent = Intent(mContext, WebActivity::class.java)
                    intent.putExtra("url", s)
                    intent.putExtra("title", "收益说明")
                    startActivity(intent)
                }

                override fun onError(e: Throwable) {
                    ViewLoading.dismiss(mContext)
                    super.onError(e)
                }
            })
    }

    /**
     * Three fixed titles give three pages; all of them use the same row adapter type, chosen by
     * actionType, and differ only in the index that dataChangeLi sends.
     */
    inner class TabPagerAdapter(context: Context) :
        CommonPagerAdapter(context, arrayOf("全部收入", "购物返利钱包", "蜂鸟币钱包")) {

        public override fun getChildView(context: Context, position: Int): View {
            val rlv = RefreshRecyclerView(context)
            rlv.setPadding(0, ScreenUtils.dp2px(12f), 0, 0)
            rlv.clipToPadding = false
            rlv.setLayoutManager(LinearLayoutManager(context))
            val emptyView = LayoutInflater.from(context)
                .inflate(R.layout.layout_empty_placeholder, null, false)
            val emptyTv = emptyView.findViewById<TextView>(R.id.empty_content_tv)
            rlv.setEmptyView(emptyView)
            // Income rows get drawn dividers; withdrawal rows get a click handler instead.
            if (actionType == 0) {
                emptyTv.text = "暂无收入明细"
                rlv.recyclerView.addItemDecoration(lineDecor)
                rlv.setAdapter(IncomeItemAdapter(null), dataChangeLi)
            } else {
                emptyTv.text = "暂无提现记录"
                val cashItemAdapter = CashItemAdapter(null);
                // The clicked row's tag must hold the withdrawal id as a String, or the cast
                // throws; the detail screen's result comes back to resultLancher.
                cashItemAdapter.setOnItemClickListener { _, view, _ ->
                    resultLancher.launch(Intent(mContext, CashDetailActivity::class.java)
                        .putExtra(CashDetailActivity.WITHDRAWID,view?.tag as String)
                    )
                }
                rlv.setAdapter(
                    cashItemAdapter,
                    dataChangeLi
                )
            }
            val p = rlv.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
            p.bottomMargin = 0
            return rlv
        }

        /**
         * The getter builds a new decoration on every read, so each income page gets its own
         * instance.
         */
        val lineDecor: RecyclerView.ItemDecoration
            get() = object : RecyclerView.ItemDecoration() {
                override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    // Subtracting one leaves the last visible row without a divider: with 5
                    // children, lines are drawn under rows 0 to 3.
                    val count = parent.childCount - 1
                    for (i in 0 until count) {
                        val v = parent.getChildAt(i)
                        val p = Paint()
                        val paddingLeft: Int = ScreenUtils.dp2px(12f)
                        p.color = Color.parseColor("#E8E8E8")
                        // The line runs from 12dp inside the row's left edge to 12dp inside its
                        // right edge, starting at the row's bottom and ending 1dp lower.
                        c.drawLine(
                            (v.left + paddingLeft).toFloat(),
                            v.bottom.toFloat(),
                            (v.right - paddingLeft).toFloat(),
                            (v.bottom + ScreenUtils.dp2px(1f)).toFloat(),
                            p
                        )
                    }
                }
            }
    }

    /**
     * Shared by every page; it reads actionType, pageIndex and mCurrentRLV at call time, so a load
     * goes to the page selected last.
     */
    private val dataChangeLi = object : RefreshRecyclerView.OnDataListener<IncomeInfo> {
        override fun onUpdate() {
            var listUrl = ""
            var type : String? = null;
            // actionType 0 uses the settlement list with filter key appType, 1 uses the apply list
            // with busType.
            if (actionType == 0) {
                listUrl = "https://api.mall.example/api/orderserver/app/order/findSettlementList"
                type ="appType"
            } else if (actionType == 1){
                listUrl = "https://api.mall.example/api/orderserver/app/order/findUserApplyList"
                type = "busType"
            }
            // Page 2 sends "2" as the value, while page 0 passes null.
            val index = if (pageIndex > 0) pageIndex.toString() + "" else null
            // Both list kinds are parsed as an IncomeInfo array from the response.
            mCurrentRLV.updateData(
                this@IncomePaymentsActivity,
                HttpOptions.url(listUrl)
                    .params(type, index),
                Array<IncomeInfo>::class.java
            )
        }

        override fun onHandleResult(incomeInfo: MutableList<IncomeInfo>) {}
    }
}
