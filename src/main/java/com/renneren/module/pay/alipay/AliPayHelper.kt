/*
 * Runs an Alipay payment for an order string and turns the SDK's result map into an AliPayResult
 * or an error. Status 9000 passes through unchanged, and 8000 and 6004 pass through flagged as
 * unknown. Every other status, including a missing one, fails the Single with a CustomThrowable
 * that carries a code such as PAY_FAIL or PAY_CANCEL.
 */
package com.renneren.module.pay.alipay

import android.app.Activity
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.renneren.module.pay.bean.AliPayResult
import com.beltebex.core.exception.CustomThrowable
import io.reactivex.Single

object AliPayHelper {

    fun pay(activity: Activity, aliPayTradeNo: String): Single<AliPayResult> {
        return Single.create<Map<String, String>> {
            val alipay = PayTask(activity)
            // payV2 blocks until the user leaves the Alipay flow, so the thread that subscribes is
            // the one that waits.
            it.onSuccess(alipay.payV2(aliPayTradeNo, true))
        }.map {
            val resultStatus = it["resultStatus"]

            // The raw result, status and memo are kept even for unknown outcomes, so a later query
            // can use them.
            val result = AliPayResult(it["result"], resultStatus, it["memo"])

            if (!TextUtils.equals(resultStatus, "9000")) {
                if (TextUtils.equals(resultStatus, "8000")) {
                    //支付结果可能成功 需要去查询接口
                    result.isUnknown = true
                } else {
                    if (TextUtils.equals(resultStatus, "4000")) {
                        //支付失败
                        throw CustomThrowable("支付失败", "PAY_FAIL")
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        //取消支付
                        throw CustomThrowable("取消支付", "PAY_CANCEL")
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        //网络异常
                        throw CustomThrowable("网络异常", "PAY_NETWORK_ERROR")
                    } else if (TextUtils.equals(resultStatus, "6004")) {
                        //支付结果未知 需要去查询接口
                        result.isUnknown = true
                    } else {
                        // Any status not listed above, including null, fails with the same
                        // PAY_FAIL code as 4000.
                        throw CustomThrowable("支付失败", "PAY_FAIL")
                    }
                }
            }

            result
        }
    }
}
