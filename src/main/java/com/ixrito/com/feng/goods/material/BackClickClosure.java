/*
 * Runs the deferred back-button action for GoodsMaterialListActivity. It unpacks the state array
 * that the activity's click listener packed and forwards it to handleBackClick.
 */
package com.ixrito.com.feng.goods.material;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BackClickClosure extends AroundClosure {
    public BackClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its args and reads only the constructor state, expecting the activity, the
        // clicked view and the join point at indexes 0, 1 and 2.
        Object[] state = (Object[]) this.state;
        GoodsMaterialListActivity goodsMaterialListActivity = (GoodsMaterialListActivity) state[0];
        View v = (View) state[1];
        JoinPoint linkClosureAndJoinPoint = (JoinPoint) state[2];
        GoodsMaterialListActivity.handleBackClick(goodsMaterialListActivity, v, linkClosureAndJoinPoint);
        return null;
    }
}
