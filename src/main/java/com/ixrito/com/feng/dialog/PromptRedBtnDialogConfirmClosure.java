/*
 * Around-closure for the red dialog's confirm button. It casts constructor-array slots 0 to 2 and
 * runs PromptRedBtnDialog.onConfirmClick, returning null.
 */
package com.ixrito.com.feng.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PromptRedBtnDialogConfirmClosure extends AroundClosure {
    public PromptRedBtnDialogConfirmClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = (Object[]) this.state;
        PromptRedBtnDialog.onConfirmClick((PromptRedBtnDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
