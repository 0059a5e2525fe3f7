/*
 * Holds a PersonCenterActivity, the tapped View and its JoinPoint for the click aspect; run casts
 * them back by position and passes them to PersonCenterActivity.handleViewClick.
 */
package com.ixrito.com.feng.mine.center;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonCenterActivity$ClickClosure extends AroundClosure {
    public PersonCenterActivity$ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PersonCenterActivity.handleViewClick((PersonCenterActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
