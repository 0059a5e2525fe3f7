package com.ixrito.common.network;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers HttpLoader's results on the main thread: code 200 reaches the callback's onResponse,
 * any other code its onFailure.
 */
public class HttpHandler extends Handler {
    public HttpHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        HttpCallBack callBack = (HttpCallBack) bundle.getSerializable("callBack");
        if (callBack == null) return;
        String result = bundle.getString("result");
        if (msg.what == 200) {
            callBack.onResponse(new HttpResult(result));
        } else {
            callBack.onFailure(msg.what, result);
        }
    }
}
