/*
 * Shows the result and details of one withdrawal. onCreate styles the static views and then posts
 * the withdrawId extra from the launching intent to the order server. It parses the reply into a
 * CashDetail and hands it to updateView, which picks the status icon, text and visible panels and
 * fills in wallet type, amount, fee and time. busType from that reply is kept for reviseInfo,
 * which opens the bind page through resultLancher.
 */
package com.ixrito.com.feng.mine.tixian

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import com.ixrito.com.R
import com.ixrito.com.feng.model.CashDetail
import com.ixrito.com.feng.utils.ArouteUtils
import com.ixrito.com.feng.utils.BusinessUtil
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil
import com.ixrito.common.api.constants.LocalUrlConstants
import com.ixrito.common.base.base.FNBaseActivity
import com.ixrito.common.network.HttpOptions
import com.ixrito.common.rx.RxUtils
import com.ixrito.common.utils.DrawableUtil
import com.ixrito.common.utils.JSONUtils

/**
 * FileName: CashDetailActivity
 * Description: 提现结果与详细信息
 * 1、提现完成提示；
 * 2、返回刷新；
 * 3、提现详情；
 */
class CashDetailActivity : FNBaseActivity() {


    //提现ID参数名
    companion object {
        /**
         * The same key is used to read the id from the launching intent and as the request
         * parameter name.
         */
        val WITHDRAWID = "withdrawId"
    }
    /**
     * Holds 0 until a reply has been parsed, so reviseInfo called before the load finishes sends
     * 0.
     */
    var busType = 0


    //修改账户信息后的返回结果，RES_CLEAR_TX_STACK 时关闭页面
    val resultLancher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        // Only result code RES_CLEAR_TX_STACK closes this page. The same code is handed back so the
        // caller also sees it. Any other result leaves the page open.
        if (it.resultCode == BindAlipayActivity.RES_CLEAR_TX_STACK){
            setResult(it.resultCode)
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_detail)
        initView()

        initData()
    }

    private fun initView() {
        UiUtil.initTitleView(this, "提现结果", "完成", null) { finish() }

        val container = findViewById<ViewGroup>(R.id.cash_info_container)
        val customer = findViewById<View>(R.id.cash_customer_v)
        val strategy = findViewById<View>(R.id.cash_strategy_v)

        // The same drawable object is set as the background of both views.
        val colorDrawable = DrawableUtil.getStrokeDrawable(this, 1f, 21f, R.color.colorCC)
        strategy.background = colorDrawable
        customer.background = colorDrawable
        container.background = DrawableUtil.getRectDrawalbe(this, 8, R.color.colorF5)
    }

    private fun initData() {
        // If the intent has no withdrawId extra, getStringExtra gives null and that null is passed
        // as the parameter. On any error the stack trace is only printed and the page keeps its
        // initial layout. updateView runs in doOnNext after the scheduler transformer, so it runs
        // on whatever thread that transformer sets.
        val subscribe = HttpOptions.url("https://fg.fengniaolm.com/api/orderserver/app/order/findUserAppDetail")
                .params(WITHDRAWID, intent.getStringExtra(WITHDRAWID))
                .post2Observable()
                .map { JSONUtils.jsonToBean(it, CashDetail::class.java) }
                .compose(RxUtils.rxSchedulerHelper())
                .doOnNext { updateView(it) }
                .subscribe({ }, { it.printStackTrace() })
        // Registers the subscription with the base activity.
        addSubscribe(subscribe)
    }

    private fun updateView(info: CashDetail) {
        val img = findViewById<ImageView>(R.id.cash_status_img)
        val tvStatus = findViewById<TextView>(R.id.cash_status_tv)
        val container = findViewById<View>(R.id.cash_fail_container)
        val tvReason = findViewById<TextView>(R.id.cash_fail_des_tv)
        val successDes = findViewById<TextView>(R.id.cash_success_des_tv)
        val ingDes = findViewById<TextView>(R.id.cash_ing_des_tv)
        val type = findViewById<TextView>(R.id.cash_purse_tv)

        val amount = findViewById<TextView>(R.id.cash_amount_tv)
        val cost = findViewById<TextView>(R.id.cash_server_tv)
        val time = findViewById<TextView>(R.id.cash_time_tv)
        val bottomContainer = this.findViewById<View>(R.id.cash_customer_container)

        // Kept so reviseInfo can forward the wallet type to the bind page.
        busType = info.busType

        // Status 2 is success and 3 is failure, which shows msg and the customer-service area. Any
        // other value, such as 0 or 1, shows the in-review state. Views are only ever made VISIBLE
        // here, never hidden again.
        when (info.status) {
            2 -> {
                img.setBackgroundResource(R.drawable.ic_result_success)
                tvStatus.text = "提现成功"
                successDes.visibility = View.VISIBLE
            }
            3 -> {

                img.setBackgroundResource(R.drawable.ic_status_fail)
                tvStatus.text = "提现失败"
                tvReason.text = info.msg
                container.visibility = View.VISIBLE
                bottomContainer.visibility = View.VISIBLE

            }
            else -> {
                img.setBackgroundResource(R.drawable.ic_status_ing)
                tvStatus.text = "提现审核中"
                ingDes.visibility = View.VISIBLE
            }
        }

        //资金类型
        type.text = when (info.busType) {
            // Wallet type 1 and 2 map to the two wallet labels. Any other value shows the
            // unknown-type text.
            1 -> "购物返利钱包"
            2 -> "蜂鸟币钱包"
            else -> "未知类型"
        }

        // A null value leaves the field empty. Otherwise the yuan sign is prefixed, so money 10
        // shows "¥10".
        amount.text = info.money?.let { "¥$it" } ?: ""
        cost.text = info.chargeMoney?.let { "¥$it" } ?: ""
        // The time string is shown exactly as the server sent it, with no formatting.
        time.text = info.createTime
    }


    /**
     * 修改账户信息：跳转绑定页面
     * 联系客服：拉起客服
     * 查看提现攻略：
     */
    fun reviseInfo(view: View) {
        // The result comes back through resultLancher, so code RES_CLEAR_TX_STACK from the bind page
        // closes this page too.
        val busIntent = Intent(this, BindAlipayActivity::class.java)
        // Forwards the wallet type set by the last reply, or 0 if no reply has arrived.
        busIntent.putExtra("busType", busType)
        busIntent.putExtra("kpage_type", 2304)
        resultLancher.launch(busIntent)
    }

    /**
     * 拉起客服
     */
    fun queryCustomer(view: View) {
        BusinessUtil.goService(this)
    }

    fun lookStrategy(view: View) {
        // Opens the withdrawal strategy page by its route constant.
        ArouteUtils.route(LocalUrlConstants.FN_CASH_STRATEGY)
    }
}
