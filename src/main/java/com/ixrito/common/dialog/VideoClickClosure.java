/*
 * Around-closure for the video-entry click: run ignores its argument and takes the listener, view
 * and join point from the state array that VideoClickListener.onClick filled.
 */
package com.ixrito.common.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoClickClosure extends AroundClosure {
    public VideoClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        VideoClickListener listener = (VideoClickListener) state[0];
        // The state order is fixed by the args array built in onClick: listener, view, join point.
        View view = (View) state[1];

        VideoClickListener.onClickBody(listener, view, (JoinPoint) state[2]);
        return null;
    }
}
