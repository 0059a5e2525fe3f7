/*
 * Holds the activity, view and join point packed by LoginBindActivity.onClick and, when run,
 * passes them to onClickAroundBody.
 */
package com.ixrito.com.feng.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// 点击防抖切面回调时执行 LoginBindActivity 的点击逻辑

public

class

LoginBindActivityClickClosure extends AroundClosure {

    public

    LoginBindActivityClickClosure(Object[] args) {

        super(args);

    }

    @Override
    public

    Object run(Object[] args) {

       // Indexes 0–2 follow the array order built in onClick; the method returns null because
       // onClick is void.
       Object[] state = (Object[]) this.state;

       LoginBindActivity.onClickAroundBody(

            (LoginBindActivity) state[0],

            (View) state[1],

            (JoinPoint) state[2]);

       return null;

    }

}
