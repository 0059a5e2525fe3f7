/*
 * Around-closure for the close image. Slot 0 holds the close listener rather than the dialog; it
 * runs PromptRedBtnDialogCloseListener.onCloseClick with listener, view and join point, returning
 * null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PromptRedBtnDialogCloseClosure extends AroundClosure {
    public PromptRedBtnDialogCloseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PromptRedBtnDialogCloseListener.onCloseClick((PromptRedBtnDialogCloseListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
