/*
 * Wraps the share click in an AspectJ AroundClosure. The state is unpacked as dialog, View and
 * JoinPoint, in the order the share listener packed them, and passed to shareAroundBody4.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeChangeLinkDialog$AjcClosure5 extends AroundClosure {

    public HomeChangeLinkDialog$AjcClosure5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeChangeLinkDialog.shareAroundBody4(
                (HomeChangeLinkDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
