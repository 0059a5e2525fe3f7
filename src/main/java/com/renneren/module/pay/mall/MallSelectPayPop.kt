/*
 * Bottom popup that shows the amount, the payment channels and a countdown, and reports one int
 * through call. It sends the chosen pay type on a pay click, PAYMENT_OVERTIME when the countdown
 * ends, and POP_DISMISS on every dismissal. Dismissal follows both of the other reports, so the
 * callback can fire twice and the receiver must tolerate a second value. The countdown
 * subscription is held in timeLeftDisposable and is disposed in onDismiss.
 */
package com.renneren.module.pay.mall

import android.content.Context
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.renneren.module.pay.R
import com.renneren.module.pay.bean.PayTypeInfoV2
import com.renneren.module.pay.databinding.LayoutMallSelectPayPopBinding
import com.beltebex.common.utils.FontUtils
import com.beltebex.common.utils.TimeUtils
import com.beltebex.common.utils.text.TextUtils
import com.lxj.xpopup.core.BottomPopupView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class MallSelectPayPop(
    context: Context,
    val data: List<PayTypeInfoV2.DataBean>,
    val amount: String,
    val timeLeft: Long,
    val call: (payType: Int) -> Unit
) : BottomPopupView(context) {

    companion object {
        /**
         * These sentinels are negative, so they cannot clash with the pay types 2, 11 or 1 that
         * the adapter returns.
         */
        const val POP_DISMISS = -10001
        const val PAYMENT_OVERTIME = -10002
    }

    override fun onCreate() {
        super.onCreate()

        // If the bind fails, the popup shows no amount, list, pay button or countdown, and only
        // dismissal can report back.
        val binding = DataBindingUtil.bind<LayoutMallSelectPayPopBinding?>(popupImplView) ?: return

        binding.timeLeftStr = "支付剩余时间 ${TimeUtils.ms2HMS(timeLeft)}"

        binding.ivClose.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.tvAmount.setTypeface(FontUtils.getDINProMediumFontType())
        TextUtils.getBuilder("¥").setFontSize(26).append(amount).setFontSize(38).into(binding.tvAmount)

        binding.rvPaymentMethod.layoutManager = LinearLayoutManager(context)
        val adapter = PaySelectChannelAdapter(data)
        binding.rvPaymentMethod.adapter = adapter

        binding.tvPopPay.setOnClickListener { view ->
            call.invoke(adapter.getPayType())
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // An absolute deadline is passed so that a restarted countdown recomputes the remaining
        // time from the clock.
        startCountdown(binding, System.currentTimeMillis() + timeLeft)
    }

    /**
     * timeNow is the deadline, and the remaining milliseconds are measured against the current
     * clock on every start.
     */
    private fun startCountdown(binding: LayoutMallSelectPayPopBinding, timeNow: Long) {
        val ms = timeNow - System.currentTimeMillis()
        // When no time is left, no countdown runs, PAYMENT_OVERTIME is never sent, and the popup
        // stays until it is closed.
        if (ms <= 0) return
        // There is one tick per whole second. For ms = 5500, take(5) emits t = 0 to 4, showing
        // 4500 down to 500 ms, and completion then reports the timeout. Below 1000 ms, take(0)
        // completes at once.
        timeLeftDisposable = Observable.interval(1, TimeUnit.SECONDS).take(ms / 1000)
            .map { t -> TimeUtils.ms2HMS(ms - (t + 1) * 1000) }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                binding.timeLeftStr = "支付剩余时间 $it"
            }, {
                it.printStackTrace()
                // On error, the countdown restarts against the same deadline, so the displayed
                // time stays correct.
                startCountdown(binding, timeNow)
            }, {
                // The timeout is reported before dismiss, again ahead of POP_DISMISS.
                call.invoke(PAYMENT_OVERTIME)
                dismiss()
            })
    }

    override fun onDismiss() {
        super.onDismiss()

        // This is sent on every dismissal, including after a pay click or a timeout has already
        // called back.
        call.invoke(POP_DISMISS)

        timeLeftDisposable?.run {
            if (!isDisposed) dispose()
        }
        timeLeftDisposable = null
    }

    override fun getImplLayoutId(): Int = R.layout.layout_mall_select_pay_pop

    var timeLeftDisposable: Disposable? = null
}
