/*
 * Wraps the commit button's click body as an AspectJ around closure; when run, it calls
 * CloseAccountSuccessActivity.commitClickBody with the activity, view and join point it captured.
 */
package com.ixrito.com.feng.mine.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseAccountSuccessActivity$AjcClosure1 extends AroundClosure {
    public CloseAccountSuccessActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state is the array given to the constructor, in the order activity, view, join point;
        // run ignores its own args.
        Object[] state = this.state;
        CloseAccountSuccessActivity.commitClickBody((CloseAccountSuccessActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
