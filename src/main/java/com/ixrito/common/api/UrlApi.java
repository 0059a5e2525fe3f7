/*
 * Requests a converted link for an item from the turnChain endpoint and returns it to an
 * OnUrlListener as a UrlInfo. The setters add an item id, a platform and an optional coupon URL or
 * detail URL to one map, and excute posts the map. Only a successful response with empty data ends
 * in a toast rather than a listener call.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.model.UrlInfo;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlApi {

    private Map<String, String> mParams = new HashMap<>();
    private String mObj;
    private static String mTag = "UrlApi";

    private OnUrlListener mOnUrlListener;

    public static UrlApi newInstance() {
        return new UrlApi();
    }

    private UrlApi() {

    }

    /**
     * A null argument is skipped, leaving any earlier value for that key.
     */
    public UrlApi setItemId(String itemId) {
        if(itemId != null){
            mParams.put("itemId", itemId);
        }
        return this;
    }

    public UrlApi setPlatform(String platform) {
        if(platform != null){
            mParams.put("platform", platform);
        }
        return this;
    }

    /**
     * Both null and an empty string are skipped, so a blank coupon URL is never sent and any
     * earlier value stays.
     */
    public UrlApi setCouponUrl(String couponUrl) {
        if(couponUrl != null && !couponUrl.equals("")){
            mParams.put("couponUrl", couponUrl);
        }
        return this;
    }

    public UrlApi setJdDetailUrl(String jdDetailUrl) {
        if(jdDetailUrl != null && !jdDetailUrl.equals("")){
            mParams.put("jdDetailUrl", jdDetailUrl);
        }
        return this;
    }


    public void excute(final OnUrlListener UrlListener) {
        this.mOnUrlListener = UrlListener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/productserver/common/cps/turnChain")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        Log.e("url_info", httpResult.toString());
                        try {
                            if (httpResult.getSuccess()) {
                                // A successful result with null or empty data shows a toast and
                                // calls neither listener method.
                                if(httpResult.getData() != null && !httpResult.getData().isEmpty()){
                                    UrlInfo urlInfo = JSONUtils.jsonToBean(httpResult.getData(), UrlInfo.class);
                                    mOnUrlListener.onUrlResponse(urlInfo);
                                }else {
                                    ToastUtils.show("请求失败");
                                }
                            } else {
                                mOnUrlListener.onUrlFailure(httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            // Parse errors and listener exceptions are printed and reported
                            // through onUrlFailure.
                            excp.printStackTrace();
                            // The code comes from the response itself, so a parse failure reports
                            // whatever code the successful result carried. If onUrlResponse
                            // throws, onUrlFailure is called after it for the same response.
                            mOnUrlListener.onUrlFailure(httpResult.getErrorCode(), Res.getStr(R.string.request_error) + ",:" + excp.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        // e.g. a failure code 404 becomes "404", and the message is request_error
                        // followed by ",:" and the transport message.
                        mOnUrlListener.onUrlFailure(e + "", Res.getStr(R.string.request_error) + ",:" + s);
                    }
                });
    }

    /**
     * An instance method here, unlike the static versions in MatchDataApi and PayApi, yet it still
     * cancels by the class-wide tag that every UrlApi request carries.
     */
    public void onDestory() {
        HttpOptions.cancel(mTag);
    }

    public interface OnUrlListener {
        void onUrlResponse(UrlInfo info);
        void onUrlFailure(String code, String message);
    }
}
