/*
 * Holds the dialog, the clicked view and the join point as closure state; run unpacks them in that
 * order and calls HomeMultipleChangeLinkDialog.dismissClick, returning null for the void click.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//AroundClosure 切面传递消息的中间类
public class DismissClickClosure extends AroundClosure{
    public DismissClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        HomeMultipleChangeLinkDialog.dismissClick((HomeMultipleChangeLinkDialog) obj[0], (View) obj[1], (JoinPoint) obj[2]);

        return null;
    }
}
