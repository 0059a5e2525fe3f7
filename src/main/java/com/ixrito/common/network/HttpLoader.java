/*
 * Sends every request through one lazily created OkHttpClient. The public verbs call checkExcute,
 * which rejects bad input with a negative code; execute then builds the OkHttp request and
 * enqueues it. Validation errors, HTTP statuses, body text and IO failures all end in handler,
 * which packs the code, the result string and the callback into a Message for a main-looper
 * HttpHandler. The client's interceptors add device and token headers to each request and can
 * redirect it to the stored environment host. Each request carries its options' tag, so cancel can
 * drop matching queued and running calls.
 */
package com.ixrito.common.network;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.CheckNetUtils;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.SDUtils;
import com.ixrito.common.utils.SignUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.VersionUtils;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.platform.Platform;

import org.json.JSONObject;

public class HttpLoader implements IHttpLoader {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed loader
     * to other threads.
     */
    private static volatile IHttpLoader mInstance;
    private OkHttpClient mOkttpClient;
    /**
     * Milliseconds: the single client waits 9 s to connect and 10 s per read.
     */
    private final long mConnectTimeout = 9000;
    private final long mReadTimeout = 10000;

    /**
     * Bound to the main looper, so messages from handler are processed on the UI thread no matter
     * which OkHttp thread sent them.
     */
    private HttpHandler mHandler;

    /**
     * Request kinds, compared by string value in the switches of checkExcute, execute and the
     * response callback.
     */
    private static final String POST = "post";
    private static final String GET = "get";
    private static final String UPLOAD = "upload";
    private static final String DOWNLOAD = "download";


    private HttpLoader() {
        mHandler = new HttpHandler(Looper.getMainLooper());
        mOkttpClient = newOkHttpClient(mConnectTimeout, mReadTimeout);

    }

    /**
     * The first null check avoids locking once the loader exists; the second, inside the lock,
     * stops two threads that both saw null from each creating a loader.
     */
    public static IHttpLoader getInstance() {
        if (mInstance == null) {
            synchronized (HttpLoader.class) {
                if (mInstance == null)
                    mInstance = new HttpLoader();
            }
        }
        return mInstance;
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return mOkttpClient;
    }

    @Override
    public void post(HttpOptions options, HttpCallBack callBack) {
        checkExcute(POST, options, callBack);
    }

    @Override
    public void get(HttpOptions options, HttpCallBack callBack) {
        checkExcute(GET, options, callBack);
    }

    @Override
    public void upload(HttpOptions options, HttpCallBack callBack) {
        checkExcute(UPLOAD, options, callBack);
    }

    @Override
    public void download(HttpOptions options, HttpCallBack callBack) {
        checkExcute(DOWNLOAD, options, callBack);
    }

    @Override
    public void cancel(Object tag) {
        // A null tag cancels nothing.
        if (tag == null)
            return;
        // Both the queued and the running lists are scanned because a call with the tag may be in
        // either state; OkHttp reports each cancelled call to onFailure.
        for (Call call : mOkttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : mOkttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    private void checkExcute(String requestType, HttpOptions options, HttpCallBack callBack) {
        if (!CheckNetUtils.isConnected()) {
            handler(-2000, null, callBack);
            return;
        }

        if (TextUtils.isEmpty(options.getUrl()) ||
                !(options.getUrl().startsWith("http://") || options.getUrl().startsWith("https://"))) {
            handler(-4000, null, callBack);

        } else {
            switch (requestType) {
                case UPLOAD:
                    // An upload needs a file that already exists on disk, whereas a download only
                    // needs a non-null target, because that file is written after the response
                    // arrives.
                    if (options.getFile() == null || !options.getFile().exists()) {
                        handler(-3000, null, callBack);
                        return;
                    }

                    if (TextUtils.isEmpty(options.getFileKey())) {
                        handler(-4000, null, callBack);
                        return;
                    }
                    break;
                case DOWNLOAD:
                    if (options.getFile() == null) {
                        handler(-3000, null, callBack);
                        return;
                    }
                    break;
            }
            // post and get have no checks beyond connectivity and URL.
            execute(requestType, options, callBack);
        }

    }

    private void execute(String requestType, final HttpOptions options, HttpCallBack callBack) {
        // requestType only ever comes from the four constants through the public verbs, so exactly
        // one case sets the builder.
        Request.Builder requestBuilder = null;
        switch (requestType) {
            case POST:
                // A JSON string set with params(Object) takes precedence and the params map is
                // then not sent at all.
                if(!Util.isEmpty(options.getJsonStr())){
                    requestBuilder = newFormBodyRequest(options.getJsonStr());
                }else{
                    requestBuilder = newFormBodyRequest(options.getParams());
                }
                Log.i("params",options.getParams().toString());
                requestBuilder.url(options.getUrl());
                break;
            case GET:
                requestBuilder = newGetRequest();
                // The parameters become a query string built by SignUtils.map2params and appended
                // after "?".
                requestBuilder.url(options.getUrl() + "?" + SignUtils.map2params(options.getParams()));
                break;
            case UPLOAD:
                requestBuilder = newMultipartBodyRequest(options.getParams(), options.getFileKey(), options.getFile());
                requestBuilder.url(options.getUrl());
                break;
            case DOWNLOAD:
                // A builder with no body defaults to GET, so a download is a plain GET of the URL.
                requestBuilder = new Request.Builder();
                requestBuilder.url(options.getUrl());
                break;
        }
        // The tag from the options is what cancel(tag) compares against.
        requestBuilder.tag(options.getTag());

        Call call = mOkttpClient.newCall(requestBuilder.build());

        // build copies the request kind, the options and the callback into the anonymous
        // callback's fields and returns it, so enqueue receives the filled-in instance.
        call.enqueue(new Callback() {
            String requestType;
            HttpOptions options;
            HttpCallBack callBack;

            public Callback build(String requestType, HttpOptions options, HttpCallBack callBack) {
                this.requestType = requestType;
                this.options = options;
                this.callBack = callBack;
                return this;
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only exactly 200 counts as success; a 201 or 204 goes to the else branch and is
                // reported with its own code and the fixed failure text.
                if (response.code() == 200) {
                    try {
                        if (DOWNLOAD.equals(requestType)) {
                            executeDownLoad(options.getFile(), response, callBack);
                        } else {
                            // The whole body is read as a string on the OkHttp thread before it is
                            // handed to the main thread.
                            handler(200, response.body().string(), callBack);
                        }
                    } catch (IOException e) {
                        // Failures while reading the body or saving a download are reported as
                        // -1000 with the exception text.
                        handler(-1000, e.toString(), callBack);
                    }

                } else {
                    // The unread body is closed so its connection is released.
                    response.body().close();
                    Log.e("fail_code",response.code()+"");
                    handler(response.code(), "请求失败", callBack);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {

                // OkHttp fails cancelled calls with an IOException whose message is "Canceled";
                // those are dropped here, so the callback hears nothing about a cancelled request.
                if ("Canceled".equals(e.getMessage()))
                    return;
                handler(-1000, e.toString(), callBack);
            }
        }.build(requestType, options, callBack));
    }

    private Request.Builder newGetRequest() {
        return new Request.Builder();
    }

    /**
     * The whole body is held in memory and then written in one go. The code is 200 if SDUtils.save
     * reports success and -1000 otherwise; in both cases the result is null.
     */
    private void executeDownLoad(File downLoadFile, Response response, HttpCallBack callBack) throws IOException {
        byte[] bytes = response.body().bytes();
        boolean success = SDUtils.save(downLoadFile.getAbsolutePath(), bytes);
        int code = success ? 200 : -1000;
        handler(code, null, callBack);

    }


    /**
     * Application interceptors run in the order added: headers are attached first, then the
     * environment rewrite may change the scheme, host and port.
     */
    private OkHttpClient newOkHttpClient(long connectTimeout, long readTimeout) {
        return new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .cookieJar(new SimpleCookieJar())
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The headers are added on every request; addHeader appends rather than
                        // replaces, and a null token is sent as an empty string.
                        Request request = chain.request().newBuilder()
                                .addHeader("deviceType", "android")
                                .addHeader("appVersion", VersionUtils.getName())
                                .addHeader("deviceId", AndroidUtils.getIeme())
                                .addHeader("source", "1")
                                .addHeader("osVersion", android.os.Build.VERSION.RELEASE)
                                .addHeader("phoneModel", android.os.Build.MODEL)
                                .addHeader("token", UserInfoUtils.getToken() == null ? "" : UserInfoUtils.getToken())
                                .addHeader("appChannel", Util.getChannelName(Util.getContext()))
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(HttpLoader::rewriteEnvironmentUrl)
                .build();
    }

    /**
     * 切换环境时把请求地址的协议和主机换成当前环境的（设置 current_environment），路径不变；未设置时照原地址请求
     */
    public static Response rewriteEnvironmentUrl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String currentEnvironment = SPUtils.getString("current_environment", "");
        HttpUrl environment = Util.isEmpty(currentEnvironment) ? null : HttpUrl.parse(currentEnvironment);
        if (environment == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(environment.scheme()).host(environment.host()).port(environment.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }

    /**
     * Delegates each trust check to the platform's default X509 trust manager.
     */
    private class MX509TrustManager implements X509TrustManager {
        private final X509TrustManager systemTrustManager;

        MX509TrustManager() throws GeneralSecurityException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trust anchors.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                    break;
                }
            }
            // Construction fails if the platform offers no X509 trust manager, so no instance
            // exists without a delegate.
            if (found == null) {
                throw new GeneralSecurityException("No system X509TrustManager");
            }
            systemTrustManager = found;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemTrustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemTrustManager.getAcceptedIssuers();
        }
    }


    /**
     * Returns null after printing the stack trace if the trust manager or the SSL context cannot
     * be set up.
     */
    private SSLSocketFactory getSSLFactory() {
        try {
            SSLContext sslContext = Platform.get().newSSLContext();
            sslContext.init(null, new TrustManager[]{new MX509TrustManager()}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            return sslSocketFactory;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Gson serializes the map as a JSON object body, e.g. {"page":"1"}, not as form fields.
     */
    private Request.Builder newFormBodyRequest(Map<String, String> params) {
        Gson gson = new Gson();
        String json = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        return new Request.Builder().post(body);
    }

    private Request.Builder newFormBodyRequest(String jsonStr) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonStr);
        return new Request.Builder().post(body);
    }

    private Request.Builder newMultipartBodyRequest(Map<String, String> params, String fileKey, File file) {

        // The file is sent whole as one part under fileKey, using its own file name; the params
        // follow as plain form fields.
        RequestBody body = RequestBody.create(MediaType.parse("downLoadFile/*"), file);
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(fileKey, file.getName(), body);
        for (String key : params.keySet()) {
            multiBuilder.addFormDataPart(key, params.get(key));
        }
        return new Request.Builder().post(multiBuilder.build());
    }

    /**
     * The code goes in message.what and the result string, which may be null, goes in the Bundle
     * with the callback. Message.obtain takes a message from the platform pool.
     */
    private void handler(int code, String result, HttpCallBack callBack) {
        Message message = Message.obtain();
        message.what = code;
        Bundle bundle = new Bundle();
        bundle.putString("result", result);
        bundle.putSerializable("callBack", callBack);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    /**
     * A null map becomes a null JSONObject, so nothing is sent.
     */
    public static void sendReadMessageReceipt(Map<String, String> extras) {
        sendReadMessageReceipt(extras != null ? new JSONObject(extras) : null);
    }

    public static void sendReadMessageReceipt(JSONObject extras) {
        // A receipt is sent only when the user is logged in and both msgId and msgType are
        // present. It is posted on the io scheduler and its emitted value is not consumed.
        if (OtherUtils.hasLogin() && extras != null && extras.has("msgId") && extras.has("msgType")) {
            String msgId = extras.optString("msgId");
            String msgType = extras.optString("msgType");
            HttpOptions.url("https://api.mall.example/api/operationserver/app/msg/read")
                    .params("msgId", msgId)
                    .params("msgType",msgType)
                    .post2Observable()
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        }
    }
}
