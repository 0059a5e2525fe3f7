/*
 * AroundClosure that carries the dialog, clicked view and join point; running it calls
 * ReceiveRedEnvelopeDialog.onClickBody with them.
 */
package com.ixrito.com.feng.redenvelop;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReceiveRedEnvelopeDialogClickClosure extends AroundClosure {
    public ReceiveRedEnvelopeDialogClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // The run arguments are ignored; everything comes from the state array filled in by the
        // dialog's listener.
        Object[] state = this.state;
        ReceiveRedEnvelopeDialog.onClickBody((ReceiveRedEnvelopeDialog) state[0], (View) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
