package com.ixrito.common.rx;

import android.content.Context;

import com.beltebex.common.arouter.ARouterUtilsKt;
import com.beltebex.core.event.RxBus;
import com.ixrito.common.network.ApiException;
import com.ixrito.common.sharepreferences.UserSPUtils;
import com.ixrito.common.utils.ToastUtils;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of the Java screens' requests: the subscription is held by the screen's lifecycle, a
 * loading dialog shows while it runs when asked for, and an error is shown as a toast. The code
 * "999999" (forced logout) clears the user, posts USER_LOGOUT and opens login.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final RxLifecycle lifecycle;
    private final boolean isShowLoading;

    public BaseObserver(RxLifecycle lifecycle) {
        this(lifecycle, false);
    }

    public BaseObserver(RxLifecycle lifecycle, boolean isShowLoading) {
        this.lifecycle = lifecycle;
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (lifecycle != null) lifecycle.addSubscribe(d);
        Context context = RxUtils.getContext(lifecycle);
        if (isShowLoading && context != null) ViewLoading.show(context);
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (!(e instanceof ApiException)) {
            e.printStackTrace();
            return;
        }
        if ("999999".equals(((ApiException) e).getCode())) {
            ToastUtils.show("被迫下线,请重新登录");
            UserSPUtils.clearSP();
            RxBus.Companion.getInstance().post("USER_LOGOUT");
            Context context = RxUtils.getContext(lifecycle);
            if (context != null) ARouterUtilsKt.toLogin(context);
        } else {
            ToastUtils.show(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    protected void dismissLoading() {
        Context context = RxUtils.getContext(lifecycle);
        if (isShowLoading && context != null) ViewLoading.dismiss(context);
    }
}
