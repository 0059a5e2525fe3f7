/*
 * Holds the arguments of onCreateView in a state array and, when run, calls the fragment's
 * createView with them, letting the performance aspect wrap view creation.
 */
package com.ixrito.com.feng.privilege;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PrivilegeRoomFragment$AjcClosure1 extends AroundClosure {
    public PrivilegeRoomFragment$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objs = this.state;
        // Indexes follow the array built in onCreateView: fragment, inflater, container, saved
        // state, join point.
        return ((PrivilegeRoomFragment) objs[0]).createView((LayoutInflater) objs[1], (ViewGroup) objs[2],(Bundle) objs[3], (JoinPoint)objs[4]);
    }
}
