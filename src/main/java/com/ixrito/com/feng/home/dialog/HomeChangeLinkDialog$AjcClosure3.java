/*
 * Wraps the content-area click in an AspectJ AroundClosure. Its state holds only the View and the
 * JoinPoint, because contentLayoutAroundBody2 needs no dialog and only records the click.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeChangeLinkDialog$AjcClosure3 extends AroundClosure {

    public HomeChangeLinkDialog$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        HomeChangeLinkDialog.contentLayoutAroundBody2(
                (View) state[0], (JoinPoint) state[1]);
        return null;
    }
}
