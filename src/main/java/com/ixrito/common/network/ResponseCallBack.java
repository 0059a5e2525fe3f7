/*
 * Typed result receiver; unless overridden, failure only shows the error message in a toast.
 */
package com.ixrito.common.network;

import com.ixrito.common.utils.ToastUtils;

public abstract class ResponseCallBack<T> {

    public abstract void success(T data);

    public void failure(String errCode, String errMsg) {
        ToastUtils.show(errMsg);
    }
}
