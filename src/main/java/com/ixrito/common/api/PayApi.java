/*
 * Posts a payment request to the cashier endpoint and turns the returned data into a PayInfo for
 * an OnPayListener. Six setters fill one parameter map, and excute sends whatever the map holds at
 * that moment. Server errors and transport failures both reach onPayFailure.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.model.PayInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class PayApi {

    private Map<String, String> mParams = new HashMap<>();
    private String mObj;
    private static String mTag = "PayApi";

    private OnPayListener mOnPayListener;

    public static PayApi newInstance() {
        return new PayApi();
    }

    private PayApi() {

    }

    /**
     * These setters have no null check, so a null argument is stored as a null value under its
     * key.
     */
    public PayApi setCardType(String cardType){
        mParams.put("cardType", cardType);
        return this;
    }

    public PayApi setId(String id){
        mParams.put("id", id);
        return this;
    }

    public PayApi setopenId(String openId){
        mParams.put("openId", openId);
        return this;
    }

    public PayApi setPayType(String payType){
        mParams.put("payType", payType);
        return this;
    }

    public PayApi setTradeType(String tradeType){
        mParams.put("tradeType", tradeType);
        return this;
    }

    public PayApi setMoney(String money){
        mParams.put("money", money);
        return this;
    }

    /**
     * The listener is kept in a field and read when the response arrives, so calling excute again
     * on the same instance redirects any pending response to the newer listener.
     */
    public void excute(final OnPayListener onPayListener) {
        this.mOnPayListener = onPayListener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/payserver/cashier/pay")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("pay_info", httpResult.toString());
                        try {
                            if (httpResult.getSuccess()) {
                                // A successful result with null or empty data shows a toast and
                                // calls neither listener method.
                                if (httpResult.getData() != null && !httpResult.getData().isEmpty()) {
                                    // jsonToBean maps the data object onto PayInfo; a parse error
                                    // is only printed and the listener hears nothing.
                                    PayInfo payInfo = JSONUtils.jsonToBean(httpResult.getData(), PayInfo.class);
                                    mOnPayListener.onPayResponse(payInfo);
                                } else {
                                    ToastUtils.show("请求失败");
                                }
                            } else {
                                mOnPayListener.onPayFailure(httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            excp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        // e.g. a failure code 503 becomes "503", and the message is request_error
                        // followed by ",:" and the transport message.
                        mOnPayListener.onPayFailure(e + "", Res.getStr(R.string.request_error) + ",:" + s);
                    }
                });
    }

    /**
     * Static, so it cancels by the class-wide tag without needing an instance.
     */
    public static void onDestory() {
        HttpOptions.cancel(mTag);
    }

    public interface OnPayListener {
        void onPayResponse(PayInfo payInfo);
        void onPayFailure(String code, String message);
    }
}
