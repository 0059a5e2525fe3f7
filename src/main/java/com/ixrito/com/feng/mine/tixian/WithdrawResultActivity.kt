/*
 * Shows the outcome screen after a withdrawal request, with a title, two stroked buttons and a tip
 * text. The tip comes from the withdrawal config cached in FnMineFragment.withdrawInfoBean and is
 * fetched through getWithdrawDicConfigTip when nothing is cached yet. A fixed message is shown
 * when no config tip applies, and while the fetch is still pending.
 */
package com.ixrito.com.feng.mine.tixian

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.ixrito.com.R
import com.ixrito.com.feng.mine.FnMineFragment
import com.ixrito.com.feng.model.WithdrawInfoBean
import com.ixrito.com.feng.utils.ScreenUtil.UiUtil
import com.ixrito.common.base.base.FNBaseActivity
import com.ixrito.common.rx.BaseObserver
import com.ixrito.common.utils.DrawableUtil
import com.ixrito.common.utils.Util

class WithdrawResultActivity : FNBaseActivity() {
    lateinit var withdrawRecordTv:TextView
    lateinit var withdrawCompleteTv:TextView
    lateinit var tv_tip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_result)

        UiUtil.initTitleView(this, "提现结果", null)
        withdrawRecordTv = findViewById(R.id.withdraw_record_tv)
        withdrawCompleteTv = findViewById(R.id.withdraw_complete_tv)
        tv_tip = findViewById(R.id.tv_tip)

        withdrawRecordTv.setBackground(DrawableUtil.getStrokeDrawable(this, 1f,21f,R.color.colorCC))
        withdrawCompleteTv.setBackground(DrawableUtil.getStrokeDrawable(this, 1f,21f,R.color.colorF3))

        setTip()
    }

    /**
     * A cached, non-empty withdrawSuccessTip is shown and returns early; in every other case the
     * fixed message at the end is set at once, and when nothing was cached the request's onNext
     * may replace it later.
     */
    private fun setTip() {
        if (FnMineFragment.withdrawInfoBean != null){
            if (!Util.isEmpty(FnMineFragment.withdrawInfoBean.withdrawSuccessTip)){
                tv_tip.text = FnMineFragment.withdrawInfoBean.withdrawSuccessTip
                return
            }
        } else {
            FnMineFragment.getWithdrawDicConfigTip().subscribe(object :
                BaseObserver<WithdrawInfoBean>(this) {
                override fun onNext(withdrawInfoBean: WithdrawInfoBean) {
                    tv_tip.text = if (!Util.isEmpty(FnMineFragment.withdrawInfoBean.withdrawSuccessTip)) FnMineFragment.withdrawInfoBean.withdrawSuccessTip else "支付宝正在处理中，若提现信息无误预计半小时内到账，请关注提现结果…"
                }
            })
        }

        tv_tip.text = "支付宝正在处理中，若提现信息无误预计半小时内到账，请关注提现结果…"
    }

    public fun showWithdrawRecord(view:View){
        // Passing tab "1" makes IncomePaymentsActivity parse actionType 1 and open on withdrawal
        // records.
        startActivity(Intent(this, IncomePaymentsActivity::class.java).putExtra("tab", "1"))
    }

    public fun withdrawComplete(view:View){
        finish()
    }

}
