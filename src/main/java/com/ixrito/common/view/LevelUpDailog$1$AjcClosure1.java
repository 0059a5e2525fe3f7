/*
 * Holds one dismiss listener, its view and its join point; when the throttling aspect proceeds,
 * run casts them back by position and calls that listener's click body.
 */
package com.ixrito.common.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LevelUpDailog$1$AjcClosure1 extends AroundClosure {
    public LevelUpDailog$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        LevelUpDailog$1.onClick_aroundBody0((LevelUpDailog$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
