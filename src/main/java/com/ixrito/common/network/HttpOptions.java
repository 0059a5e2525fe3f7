/*
 * Describes a request with a fluent builder: url() creates an instance with an empty param map,
 * each setter returns this, and the terminal calls hand the instance to the HttpLoader singleton.
 * post2Observable and post2ObservableJson wrap a post in an RxJava Observable, mapping the
 * HttpResult to onNext or an ApiException. HttpLoader reads the package-private getters when it
 * builds the OkHttp request.
 */
package com.ixrito.common.network;

import android.text.TextUtils;

import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.SignUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpOptions {

    private Map<String, String> params;
    private String url;
    private String jsonStr;

    private String fileKey;
    private File file;


    private long connectTimeout = 9000;
    private long readTimeout = 10000;


    /**
     * Private, so url() is the only way in and params is never null.
     */
    private HttpOptions() {
    }

    private Object tag;

    public static HttpOptions url(String url) {
        HttpOptions options = new HttpOptions();
        options.url = url;
        options.params = new HashMap<>();
        return options;
    }

    /**
     * Cancels every queued or running call whose tag equals this one.
     */
    public static void cancel(Object tag) {
        HttpLoader.getInstance().cancel(tag);
    }

    public HttpOptions tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Only logs the URL with the current params as a query string; the request is not changed.
     */
    public HttpOptions log(){
        LogUtils.w( url + "?" + SignUtils.map2params(params));
        return this;
    }

    /**
     * A null or empty map is ignored; keys already present are overwritten.
     */
    public HttpOptions params(Map<String, String> params) {
        if (params != null && !params.isEmpty())
            this.params.putAll(params);
        return this;
    }

    /**
     * Null values and empty keys are dropped silently, e.g. params("page", null) adds nothing.
     */
    public HttpOptions params(String key, String value) {
        if (value != null && !TextUtils.isEmpty(key))
            params.put(key, value);
        return this;
    }


    /**
     * Gson serializes the whole object and a post then sends this string instead of the map. A Map
     * argument resolves to params(Map) instead; a lone String comes here and is sent as a quoted
     * JSON string, e.g. "abc" becomes "\"abc\"". A null body leaves any earlier JSON string in
     * place.
     */
    public HttpOptions params(Object body) {
        if (body != null){
           this.jsonStr = new Gson().toJson(body);
        }
        return this;
    }


    /**
     * HttpLoader rejects an empty key with -4000 and a null or non-existent file with -3000.
     */
    public HttpOptions uploadFile(String fileKey, File file) {
        this.fileKey = fileKey;
        this.file = file;
        return this;
    }

    /**
     * Shares the file field with uploadFile; here the file is the destination the response body is
     * written to.
     */
    public HttpOptions downLoadFile(File file) {
        this.file = file;
        return this;
    }


    public HttpOptions connectTimeout(long timeout) {
        this.connectTimeout = timeout;
        return this;
    }

    public HttpOptions readTimeout(long timeout) {
        this.readTimeout = timeout;
        return this;
    }

    String getUrl() {
        return url;
    }

    Map<String, String> getParams() {
        return params;
    }
    public String getJsonStr() {
        return jsonStr;
    }

    String getFileKey() {
        return fileKey;
    }

    File getFile() {
        return file;
    }

    long getConnectTimeout() {
        return connectTimeout;
    }

    long getReadTimeout() {
        return readTimeout;
    }

    public void post(HttpCallBack callBack) {
        this.url.startsWith("https://api.mall.example/api");
        HttpLoader.getInstance().post(this, callBack);
    }

    public Observable<String> post2Observable() {
        // Observable.create defers the work, so the post is sent on each subscription and
        // subscribing twice sends two requests.
        return Observable.create(emitter -> {
            HttpLoader.getInstance().post(HttpOptions.this, new HttpCallBack() {
                @Override
                public void onResponse(HttpResult response) {
                    // Results that arrive after the subscriber has disposed are dropped.
                    if (emitter.isDisposed()) return;
                    if (response.getSuccess()) {
                        // An empty string, "[]" and "{}" all count as no data and become a
                        // DATA_EMPTY error.
                        if (!TextUtils.isEmpty(response.getData()) && !"[]".equals(response.getData())&& !"{}".equals(response.getData()))
                            emitter.onNext(response.getData());
                        else
                            emitter.onError(new ApiException(DefaultResultCallBack.DATA_EMPTY, "暂无数据!"));
                    } else {
                        emitter.onError(new ApiException(response.getErrorCode(), response.getErrorMessage()));
                    }
                    // After onError the emitter ignores onComplete, so only the onNext path
                    // actually completes.
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (emitter.isDisposed()) return;
                    // Transport failures keep their numeric code as a string, e.g. no network
                    // gives "-2000".
                    emitter.onError(new ApiException(String.valueOf(errCode), errMsg));
                }
            });
        });
    }

    public Observable<JSONObject> post2ObservableJson() {
        return Observable.create(emitter -> {
            HttpLoader.getInstance().post(HttpOptions.this, new HttpCallBack() {
                @Override
                public void onResponse(HttpResult response) {
                    if (emitter.isDisposed()) return;
                    if (response.getSuccess()) {
                        if (!TextUtils.isEmpty(response.getData()) && !"[]".equals(response.getData())&& !"{}".equals(response.getData()))
                            try {
                                // The data must be a JSON object; an array such as "[1]" throws
                                // JSONException and becomes PARSE_ERROR.
                                emitter.onNext(new JSONObject(response.getData()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                emitter.onError(new ApiException(DefaultResultCallBack.PARSE_ERROR, "数据异常!"));
                            }
                        else
                            emitter.onError(new ApiException(DefaultResultCallBack.DATA_EMPTY, "暂无数据!"));
                    } else {
                        emitter.onError(new ApiException(response.getErrorCode(), response.getErrorMessage()));
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int errCode, String errMsg) {
                    if (emitter.isDisposed()) return;
                    emitter.onError(new ApiException(String.valueOf(errCode), errMsg));
                }
            });
        });
    }

    public void get(HttpCallBack callBack) {
        // Only URLs under this prefix get the "_s" signature, computed over the current params and
        // then put into the same map, so it is sent in the query string.
        if (url.startsWith("https://api.mall.example/api")) {  // 线上接口请求路径
            params.put("_s", SignUtils.sign(this.params));
        }
        HttpLoader.getInstance().get(this, callBack);
    }


    public void upload(HttpCallBack callBack) {
        HttpLoader.getInstance().upload(this, callBack);
    }

    public void download(HttpCallBack callBack) {
        HttpLoader.getInstance().download(this, callBack);
    }

    /**
     * HttpLoader sets this as the OkHttp request tag, so it is the key that cancel matches.
     */
    public Object getTag() {
        return tag;
    }
}
