/*
 * Carries one invitation code copy click as an AspectJ AroundClosure: the constructor keeps the
 * dialog, view and join point, and run replays them into InviterDialog.onInvitationCopyClick.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the invitation code copy click once SingleClickAspect lets it through
public class InviterDialog$AjcClosure3 extends AroundClosure
{

    public InviterDialog$AjcClosure3(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        // run ignores its own args and reads state, the array given to the constructor, which must
        // hold dialog, view, join point in that order.
        Object obj[] = state;
        com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog.onInvitationCopyClick((com.ixrito.com.feng.mine.team.invite.dialog.InviterDialog)obj[0], (View)obj[1], (JoinPoint)obj[2]);
        return null;
    }
}
