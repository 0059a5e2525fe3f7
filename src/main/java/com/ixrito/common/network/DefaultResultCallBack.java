/*
 * Turns a raw HttpResult into one of two outcomes. Either the data string is parsed into a
 * JSONObject and passed to the subclass's success, or an error code and message go to the wrapped
 * ResponseCallBack. Transport failures, server-reported errors, empty data and parse exceptions
 * all go through failure, so overriding failure changes every error path at once.
 */
package com.ixrito.common.network;

import android.net.ParseException;
import android.util.Log;

import com.ixrito.common.R;
import com.ixrito.common.constants.Res;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultResultCallBack extends HttpCallBack {

    public final static String UNKNOWN = "APP_3000";//未知错误
    public final static String DATA_EMPTY = "APP_3001";//返回data为空
    public final static String PARSE_ERROR = "APP_3002";//解析错误

    /**
     * Receives every failure; it is used without a null check, so it must be non-null when any
     * error arrives.
     */
    private ResponseCallBack<?> callBack;

    public DefaultResultCallBack(ResponseCallBack<?> responseCallBack) {
        this.callBack = responseCallBack;
    }

    @Override
    public void onResponse(HttpResult response) {
        Log.e("result_list",String.valueOf(response.getData()));
        try {
            if (response.getSuccess()) {//接口返回数据成功
                // Only null or empty data counts as empty here; "[]" passes this check, then new
                // JSONObject throws JSONException and the result is reported as PARSE_ERROR.
                if (response.getData() != null && !response.getData().isEmpty()) {
                    success(new JSONObject(response.getData()));
                } else {
                    failure(DATA_EMPTY, "Data is empty"); //返回数据为空
                }
            } else {
                failure(response.getErrorCode(), response.getErrorMessage());//返回错误信息
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof JsonParseException ||
                    e instanceof JSONException || e instanceof ParseException) {
                failure(PARSE_ERROR, "解析错误");
            } else {
                failure(UNKNOWN, "未知错误");
            }

        }
    }

    @Override
    public void onFailure(int errCode, String result) {
        // The numeric transport code becomes the string code, e.g. -2000 becomes "-2000", and the
        // message is prefixed with the localized request-error text.
        failure(String.valueOf(errCode), Res.getStr(R.string.request_error) + " : " + result);
    }

    public void failure(String errCode, String errMessage) {
        callBack.failure(errCode, errMessage);
    }

    public abstract void success(JSONObject response) throws Exception;

}
