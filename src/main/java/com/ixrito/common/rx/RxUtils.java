package com.ixrito.common.rx;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers of the Java screens.
 */
public class RxUtils {
    /** Work on the io threads, results on the main thread. */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The Context of the screen, view or dialog behind a lifecycle, or null. */
    public static Context getContext(RxLifecycle lifecycle) {
        if (lifecycle instanceof Context) return (Context) lifecycle;
        if (lifecycle instanceof Fragment) return ((Fragment) lifecycle).getActivity();
        if (lifecycle instanceof View) return ((View) lifecycle).getContext();
        if (lifecycle instanceof Dialog) return ((Dialog) lifecycle).getContext();
        return null;
    }
}
