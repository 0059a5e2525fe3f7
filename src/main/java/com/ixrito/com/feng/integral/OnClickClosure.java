/*
 * Carries the fragment, the clicked view and the join point in state slots 0 to 2, and on run
 * passes them to onClickBody; it always returns null because the body is void.
 */
package com.ixrito.com.feng.integral;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {

    public OnClickClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        IntegralDetailFragment.onClickBody( (IntegralDetailFragment) state[0],
                (View) state[1],
                (JoinPoint) state[2] );
        return null;
    }
}
