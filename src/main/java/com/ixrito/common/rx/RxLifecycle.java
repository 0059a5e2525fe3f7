package com.ixrito.common.rx;

import io.reactivex.disposables.Disposable;

/**
 * A screen or dialog that holds its subscriptions and disposes them when it goes away.
 */
public interface RxLifecycle {
    void addSubscribe(Disposable disposable);

    void unSubscribe();
}
