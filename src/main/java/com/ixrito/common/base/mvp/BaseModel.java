/*
 * Stores the presenter given to the constructor in the public mPresenter field for subclasses to
 * use.
 */
package com.ixrito.common.base.mvp;

/**
 * 数据层的基类
 */
public class BaseModel<P> {

    public P mPresenter;

    public BaseModel(P presenter){
        mPresenter = presenter;
    }
}
