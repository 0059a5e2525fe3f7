/*
 * Receives a request's outcome, either a result or a numeric error; it is Serializable so
 * HttpLoader can put it in a message Bundle.
 */
package com.ixrito.common.network;

import java.io.Serializable;

public abstract class HttpCallBack implements Serializable {

    public abstract void onResponse(HttpResult response);

    public abstract void onFailure(int errCode, String errMsg);

}
