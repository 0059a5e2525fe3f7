/*
 * Keeps the view passed to the constructor, while mModel stays null until a subclass assigns it.
 */
package com.ixrito.common.base.mvp;

/**
 * 控制层的基类
 */
public class BasePresenter<M , V> {

    protected M mModel;
    protected V mView;

    public BasePresenter(V view){
        mView = view;
    }
}
