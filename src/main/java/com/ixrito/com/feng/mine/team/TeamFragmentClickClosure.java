/*
 * Carries onClick's arguments to the single-click aspect and, when the aspect proceeds, runs
 * TeamFragment.onClickBody with them.
 */
package com.ixrito.com.feng.mine.team;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TeamFragmentClickClosure extends AroundClosure {
    public TeamFragmentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order matches the array built in onClick: fragment, view, join point; run's
        // own args are not used.
        TeamFragment.onClickBody((TeamFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
