package com.ixrito.common.network;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's reply envelope {success, data, errorCode, errorMessage}, read from the body text.
 * A body that is not a JSON object reads as a failure with the code PARSE_ERROR.
 */
public class HttpResult {
    private final String body;
    private boolean success;
    private String data;
    private String errorCode;
    private String errorMessage;

    public HttpResult(String body) {
        this.body = body;
        try {
            JSONObject json = new JSONObject(body);
            success = json.optBoolean("success");
            data = json.isNull("data") ? "" : json.optString("data");
            errorCode = json.optString("errorCode");
            errorMessage = json.optString("errorMessage");
        } catch (JSONException | NullPointerException e) {
            success = false;
            errorCode = DefaultResultCallBack.PARSE_ERROR;
            errorMessage = "数据异常!";
        }
    }

    public boolean getSuccess() {
        return success;
    }

    /** The data field as text: a JSON object or array in its JSON form, "" when absent. */
    public String getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return body;
    }
}
