/*
 * Reads the success flag, data, error message and error code out of a raw JSON response string
 * once, in the constructor; the getters only return those stored strings.
 */
package com.ixrito.common.network;

import com.ixrito.common.utils.JSONUtils;

import java.io.Serializable;

public class FNHttpResult implements Serializable {
    private String success;
    private String data;
    private String msg;

    private String errorCode;

    public FNHttpResult(String result){
        success = JSONUtils.getString(result, "success","");
        msg =  JSONUtils.getString(result,"errorMessage","");
        // The raw result string itself is passed as the fallback here, unlike the empty-string
        // fallback used for the other fields.
        data = JSONUtils.getString(result,"data", result);
        errorCode =  JSONUtils.getString(result,"errorCode", "");
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess(){
        // Only the exact string "success" counts; a flag of "true" or "1" gives false.
        return getSuccess().equals("success");
    }

    public String getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
