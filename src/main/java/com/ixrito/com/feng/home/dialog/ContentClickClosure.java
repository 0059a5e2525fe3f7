/*
 * Holds the clicked view and its join point as closure state, so that run can pass them to
 * HomeMultipleChangeLinkDialog.contentClick when the click aspect proceeds.
 */
package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//AroundClosure 切面传递消息的中间类
public class ContentClickClosure extends AroundClosure {
    public ContentClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state order {view, point} must match the args array built by the content-layout
        // listener in HomeMultipleChangeLinkDialog.initView.
        Object[] obj = this.state;
        HomeMultipleChangeLinkDialog.contentClick((View) obj[0], (JoinPoint) obj[1]);

        return null;
    }
}
