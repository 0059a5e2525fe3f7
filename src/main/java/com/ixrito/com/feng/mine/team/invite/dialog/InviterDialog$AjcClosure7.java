/*
 * Carries one outer area click as an AroundClosure; run replays the stored dialog, view and join
 * point into InviterDialog.onRoomClick.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the outer area click once SingleClickAspect lets it through
public class InviterDialog$AjcClosure7 extends AroundClosure
{

    public InviterDialog$AjcClosure7(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        // Index order must match the array InviterDialog builds: dialog, view, join point.
        Object obj[] = state;
        InviterDialog.onRoomClick((InviterDialog)obj[0], (View)obj[1], (JoinPoint)obj[2]);
        return null;
    }
}
