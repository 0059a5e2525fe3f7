package com.ixrito.com.feng.home.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

//AroundClosure 切面传递消息的中间类
public class ShareClickClosure extends AroundClosure{
    /**
     * Holds the dialog, the view and the join point; run unpacks them in that order and calls
     * HomeMultipleChangeLinkDialog.shareClick.
     */
    public ShareClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        HomeMultipleChangeLinkDialog.shareClick((HomeMultipleChangeLinkDialog) obj[0], (View) obj[1], (JoinPoint) obj[2]);

        return null;
    }
}
