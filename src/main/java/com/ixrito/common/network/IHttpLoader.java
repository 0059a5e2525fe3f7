/*
 * Loader contract: the four request kinds each take options and a callback, cancel drops calls by
 * tag, and the shared OkHttp client is exposed.
 */
package com.ixrito.common.network;

import okhttp3.OkHttpClient;

public interface IHttpLoader {

    OkHttpClient getOkHttpClient();

    void post(HttpOptions options, HttpCallBack callBack);

    void get(HttpOptions options, HttpCallBack callBack);

    void upload(HttpOptions options, HttpCallBack callBack);

    void download(HttpOptions options, HttpCallBack callBack);

    void cancel(Object tag);

}
