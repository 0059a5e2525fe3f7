/*
 * Holds the close button's click for the SingleClickAspect throttle: the state array keeps the
 * listener, view and join point, and run passes them to onClick_aroundBody0.
 */
package com.kwad.sdk.interstitial;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CloseClickListener$AjcClosure1 extends AroundClosure {
    public CloseClickListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        CloseClickListener.onClick_aroundBody0((CloseClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
