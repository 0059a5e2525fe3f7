package com.ixrito.common.base.base;

import android.app.Dialog;
import android.content.Context;

import com.ixrito.common.rx.RxLifecycle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A dialog that holds the subscriptions of its requests and disposes them when it is dismissed.
 */
public class RxDialog extends Dialog implements RxLifecycle {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected Context mContext;

    public RxDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    public void addSubscribe(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void unSubscribe() {
        mCompositeDisposable.clear();
    }

    @Override
    protected void onStop() {
        // onStop follows every dismiss, so no request reports to a dialog that is gone.
        unSubscribe();
        super.onStop();
    }
}
