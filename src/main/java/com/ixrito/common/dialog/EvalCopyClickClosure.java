/*
 * Adapts the copy-row click handler to an AroundClosure so ShareEvalDilog can pass it to
 * SingleClickAspect.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EvalCopyClickClosure extends AroundClosure {

    public EvalCopyClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        // The casts below fail unless state holds dialog, View and JoinPoint in that order, as the
        // listener packs them.
        Object[] state = this.state;
        ShareEvalDilog.copyClick_aroundBody((ShareEvalDilog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
