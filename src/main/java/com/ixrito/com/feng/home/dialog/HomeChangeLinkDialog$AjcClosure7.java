/*
 * Wraps the copy click in an AspectJ AroundClosure. The state is unpacked as dialog, View and
 * JoinPoint, matching the array the copy listener builds, and passed to copyAroundBody6.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeChangeLinkDialog$AjcClosure7 extends AroundClosure {

    public HomeChangeLinkDialog$AjcClosure7(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeChangeLinkDialog.copyAroundBody6(
                (HomeChangeLinkDialog) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
