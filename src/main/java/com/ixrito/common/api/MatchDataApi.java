/*
 * Fetches a configuration value from the operation server. setType and setKey fill a parameter
 * map, and excute posts it and hands the raw data string to the listener without parsing. Server
 * errors and transport failures go to onItemListFailure.
 */
package com.ixrito.common.api;

import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.ixrito.common.network.HttpCallBack;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.network.HttpResult;
import com.ixrito.common.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

public class MatchDataApi {

    /**
     * Setters skip null arguments, so an earlier value for that key stays in place.
     */
    private Map<String, String> mParams = new HashMap<>();
    private String mObj;
    private static String mTag = "MatchDataApi";

    private OnItemListListener mOnItemListListener;

    public static MatchDataApi newInstance() {
        return new MatchDataApi();
    }

    private MatchDataApi() {

    }

    public MatchDataApi setType(String type) {
        if(type != null){
            mParams.put("type", type);
        }
        return this;
    }

    public MatchDataApi setKey(String key) {
        if(key != null){
            mParams.put("key", key);
        }
        return this;
    }

    /**
     * The data string is passed on even when null or empty, since this call has no emptiness
     * check, unlike the list APIs.
     */
    public void excute(final OnItemListListener onItemListListener) {
        this.mOnItemListListener = onItemListListener;
        Log.i("params", mParams.toString());
        HttpOptions.url("https://api.example/api/operationserver/app/config/getValueByKey")
                .params(mParams)
                .tag(mTag)
                .post(new HttpCallBack() {
                    @Override
                    public void onResponse(HttpResult httpResult) {
                        try {
                            if (httpResult.getSuccess()) {
                                mOnItemListListener.onItemListResponse(httpResult.getData());
                            } else {
                                mOnItemListListener.onItemListFailure(httpResult.getErrorCode(), httpResult.getErrorMessage());
                            }
                        } catch (Exception excp) {
                            // Exceptions thrown inside the listener are only printed.
                            excp.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int e, String s) {
                        // e.g. a failure code 404 becomes "404", and the message is request_error
                        // followed by ",:" and the transport message.
                        mOnItemListListener.onItemListFailure(e + "", Res.getStr(R.string.request_error) + ",:" + s);
                    }
                });
    }

    /**
     * Derived from the current parameters through SignUtils.map2params, so it changes whenever
     * setType or setKey changes the map.
     */
    public String UUID() {
        return SignUtils.map2params(mParams);
    }


    /**
     * Static, so it can be called without an instance and cancels by the class-wide tag that every
     * instance uses.
     */
    public static void onDestory() {
        HttpOptions.cancel(mTag);
    }

    public interface OnItemListListener {
        void onItemListResponse(String data);

        void onItemListFailure(String code, String message);
    }
}
