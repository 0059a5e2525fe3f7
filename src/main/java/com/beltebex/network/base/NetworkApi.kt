/*
 * Creates Retrofit services for the environment a subclass picks and supplies RxJava Single
 * transformers that pass each response through the subclass's error handler and turn failures into
 * HttpErrorHandler's result. getService asks getRetrofit for a Retrofit instance. getRetrofit
 * builds it on this instance's lazily created OkHttpClient and caches it in a map shared by all
 * subclasses. The transformers are then applied to Singles returned by that service; only the
 * observer overload also sets threads and subscribes.
 */
package com.beltebex.network.base

import android.util.Log
import com.beltebex.common.bean.BaseResponse
import com.beltebex.common.utils.LogUtils
import com.beltebex.common.utils.ToastUtil
import com.beltebex.core.app.AppInfo
import com.beltebex.core.app.appInfo
import com.beltebex.network.environment.IEnvironment
import com.beltebex.network.errorhandler.HttpErrorHandler
import com.ixrito.common.network.HttpLoader
import io.reactivex.SingleObserver
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class NetworkApi : IEnvironment {

    private var mBaseUrl: String? = null  //域名

    private val iAppInfo: AppInfo = appInfo

    /**
     * Built once per instance, on the first getRetrofit call that misses the cache. Interceptors
     * run in the order added: the subclass interceptor, then the URL rewrite, then debug logging,
     * so logging sees the request after the rewrite.
     */
    private val okHttpClient by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED){
                OkHttpClient.Builder().run {
                    if (getInterceptor() != null) {
                        addInterceptor(getInterceptor()!!)
                    }
                    addInterceptor(Interceptor { HttpLoader.rewriteEnvironmentUrl(it) })
                    // The disk cache sits in the app cache directory, capped at 1024 * 1024 * 100
                    // = 104,857,600 bytes.
                    cache(Cache(iAppInfo.getAppContext().cacheDir, 1024L * 1024 * 100))
                    if (iAppInfo.isDebug()) {
                        val httpLoggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                            override fun log(message: String) {
                                if (message.isEmpty()) {
                                    return
                                }

                                // Body lines that start with "{" or "[" are pretty-printed as
                                // JSON; status and header lines go to Log.i.
                                if (message.startsWith("{") || message.startsWith("[")) {
                                    LogUtils.printJson("okhttp", message, "")
                                } else {
                                    Log.i("okhttp", message)
                                }
                            }
                        })
                        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
                        addInterceptor(httpLoggingInterceptor)
                    }
                    build()
                }
        }

    companion object {
        /**
         * Static, so one cache serves every subclass. The key is the base URL joined to the
         * service class name, so the same class under two URLs gets two instances.
         */
        private val retrofitHashMap = HashMap<String, Retrofit>()
    }

    /**
     * Read once, when the object is constructed, from the IEnvironment getFormal method.
     */
    private val url: String = getFormal()

    protected abstract fun getInterceptor(): Interceptor?
    protected abstract fun <T> getAppErrorHandler(): Function<T, T>

    //生成Service
    fun <T> getService(service: Class<T>): T {
        return getRetrofit(service).create(service)
    }

    protected fun getRetrofit(service: Class<*>): Retrofit {
        mBaseUrl = url
        if (retrofitHashMap[mBaseUrl + service.name] != null) {
            return retrofitHashMap[mBaseUrl + service.name]!!
        }

        val builder = Retrofit.Builder()

        // Retrofit's baseUrl throws IllegalArgumentException for a URL it cannot parse or one that
        // does not end in "/"; in that case a toast is shown and the builder retries with
        // getFormal().
        try {
            builder.baseUrl(mBaseUrl)
        } catch (e: IllegalArgumentException) {
            ToastUtil.show("错误域名 : $mBaseUrl  (已切换到生产环境)")
            builder.baseUrl(getFormal())
        }

        val retrofit = builder.client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        retrofitHashMap[mBaseUrl + service.name] = retrofit
        return retrofit
    }

    //数据变换
    fun <T> applyHttpCompose(): SingleTransformer<T, T> {
        // Each success value passes through the app error handler. Any error, including one that
        // handler throws, is replaced via HttpErrorHandler. No scheduler is set, so the caller
        // chooses the threads.
        return SingleTransformer {
            it.map(getAppErrorHandler<T>())
                .onErrorResumeNext(HttpErrorHandler())
        }
    }

    fun <T : BaseResponse<D>, D> applyHttpDataCompose(): SingleTransformer<T, D> {
        return SingleTransformer {
            // After the error-handler check, the response is unwrapped to its data field, so
            // subscribers receive D, not the whole BaseResponse.
            it.map(getAppErrorHandler<T>()).map { response ->
                response.data
            }
                .onErrorResumeNext(HttpErrorHandler())

        }
    }

    //默认情况下 Observable 会在其所在的线程中生成对象，指定Scheduler可以改变这一状态。一般情况在io线程中执行。
    fun <T> applyHttpCompose(observer: SingleObserver<T>): SingleTransformer<T, T> {

        return SingleTransformer {
            // The request runs on the io scheduler and results arrive on the Android main thread.
            val observable = it.map(getAppErrorHandler<T>())
                .onErrorResumeNext(HttpErrorHandler())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache()
            // The observer is subscribed when the transformer is applied; the returned chain
            // shares that one request, so a second subscriber sends no second request.
            observable.subscribe(observer)

            observable
        }
    }


}
