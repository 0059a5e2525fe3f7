/*
 * Drives a mall order payment as one Rx chain. It fetches the payment channels, lets the user pick
 * one in a bottom popup, asks the server to create or repeat the order payment, and then hands the
 * returned trade string to Alipay. Closing the popup and the countdown timeout arrive as sentinel
 * codes and become CustomThrowable errors, so any step can end the Single with an error.
 */
package com.renneren.module.pay.api

import android.app.Activity
import android.content.Context
import com.renneren.module.pay.alipay.AliPayHelper
import com.renneren.module.pay.bean.AliPayResult
import com.renneren.module.pay.mall.MallSelectPayPop
import com.renneren.module.pay.model.FnPayModel
import com.beltebex.core.exception.CustomThrowable
import com.lxj.xpopup.XPopup
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PayServiceImpl : PayService {

    /**
     * One model instance serves the pay-info request and both order payment requests.
     */
    val model = FnPayModel()

    override fun init(context: Context) {

    }

    override fun selectMallPayType(
        activity: Activity?, orderNo: String?, amount: String?, timeLeft: Long, isPayAgain: Boolean
    ): Single<AliPayResult> {
        // The pay-info request is sent with type 4, and its result moves to the main thread
        // because the popup must be built there.
        return model.getFnPayInfo(4).observeOn(AndroidSchedulers.mainThread()).flatMap {
            // The emitter completes from the popup callback, and a Single ignores later emissions.
            // So the POP_DISMISS sent by onDismiss after a pay click or a timeout is dropped.
            return@flatMap Single.create<Int> { emitter ->
                XPopup.Builder(activity!!).asCustom(
                    MallSelectPayPop(
                        activity, it.data, amount!!, timeLeft
                    ) {
                        emitter.onSuccess(it)
                    }).show()
            }
        }.observeOn(Schedulers.io()).map {
            // Popup sentinel codes and WeChat become errors here, and 11 continues as the pay type
            // for the order request.
            when (it) {
                MallSelectPayPop.PAYMENT_OVERTIME -> throw CustomThrowable("支付超时", "PAYMENT_OVERTIME")
                MallSelectPayPop.POP_DISMISS -> throw CustomThrowable("弹窗关闭", "POP_DISMISS")
                // 2 is WeChat. A mall payment comes back as an Alipay order string only, so WeChat
                // cannot pay it.
                2 -> throw CustomThrowable("暂不支持微信支付，请选择支付宝支付", "PAY_CANCEL")
                else -> it
            }
        }.flatMap {
            // isPayAgain picks the repeat-payment endpoint. Both calls receive the order number
            // and the chosen pay type.
            if (isPayAgain) model.mallPayAgain(orderNo!!, it) else model.mallProductPay(orderNo!!, it)
        }.flatMap {
            // The order response's aliPayTradeNo is the order string that AliPayHelper hands to
            // the SDK.
            AliPayHelper.pay(activity!!, it.data!!.aliPayTradeNo)
        }
    }
}
