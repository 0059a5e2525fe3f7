/*
 * Holds the activity, clicked view and join point captured in MyTeamActivity.onClick, and calls
 * MyTeamActivity.handleClick with them when the single-click aspect runs the closure.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // run ignores its own args and reads the array given to the constructor, so that array
        // must keep the order activity, view, join point, matching the casts below.
        Object[] state = this.state;
        MyTeamActivity.handleClick((MyTeamActivity) (state[0]), (View) (state[1]), (JoinPoint) (state[2]));
        return null;
    }
}
