/*
 * Asks the server whether an item's coupon still holds. setParams fills the form, excute posts it
 * under a class-wide tag and routes the outcome to an OnResponseListener, and onDestory cancels by
 * that tag. The listener is an abstract class whose default onFailure logs the error and shows a
 * sold-out toast, so a caller only has to supply onSuccess.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 校验优惠券信息
 */
public class CheckCouponApi {

    private static String mTag = CheckCouponApi.class.getSimpleName();

    public static CheckCouponApi newInstance() {
        return new CheckCouponApi();
    }

    private Map<String, String> mParams;

    private OnResponseListener mOnResponseListener;

    private CheckCouponApi() {
        mParams = new HashMap<>();
    }

    /**
     * itemId, platform and type are always put, even when null, and platform.equals makes a null
     * platform throw. jdCouponUrl is added only when platform is "5": platform "5" sends four
     * keys, and platform "2" sends three.
     */
    public CheckCouponApi setParams(String itemId, String platform, String type, String jdCouponUrl) {
        mParams.put("itemId", itemId);
        mParams.put("platform", String.valueOf(platform));
        mParams.put("type", type);
        if(platform.equals("5")){
            mParams.put("jdCouponUrl", jdCouponUrl);
        }
        return this;
    }

    public void excute(OnResponseListener listener) {
        mOnResponseListener = listener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/productserver/shareProduct/checkCoupon")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult result) {
                        // The listener is read from the field at reply time, so it is whichever
                        // one the most recent excute stored.
                        try {
                            if (result.getSuccess()) {
                                mOnResponseListener.onSuccess();
                            } else {
                                mOnResponseListener.onFailure(result.getErrorCode(), result.getErrorMessage());
                            }
                        } catch (Exception e) {
                            // An exception here, including one thrown by onSuccess, is only
                            // printed; no failure callback follows, unlike in CategoryApi.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int code, String e) {
                        mOnResponseListener.onFailure(code + "", Res.getStr(R.string.request_error) + ",:" + e);
                    }
                });

    }

    public void onDestory() {
        HttpOptions.cancel(mTag);
    }

    public static abstract class OnResponseListener {
        public abstract void onSuccess();
        /**
         * By default every failure, whether from the network or from the server, is shown to the
         * user as the item being sold out.
         */
        public void onFailure(String errorCode, String errorMsg){
            LogUtils.w("onFailure: code = " + errorCode + " msg = " + errorMsg);
            ToastUtils.show("该商品已售罄，请查看其他商品");
        }
    }
}
