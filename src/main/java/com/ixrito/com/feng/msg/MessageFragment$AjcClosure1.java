package com.ixrito.com.feng.msg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageFragment$AjcClosure1 extends AroundClosure {
    public MessageFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    public Object run(Object[] args) {
        Object[] closureState = this.state;
        return MessageFragment.onCreateViewAroundBody(
                (MessageFragment) closureState[0],
                (LayoutInflater) closureState[1],
                (ViewGroup) closureState[2],
                (Bundle) closureState[3],
                (JoinPoint) closureState[4]
        );
    }
}
