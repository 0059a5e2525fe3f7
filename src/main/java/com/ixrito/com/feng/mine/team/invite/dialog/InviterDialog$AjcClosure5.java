/*
 * Carries one content click as an AroundClosure; run replays the stored view and join point into
 * InviterDialog.onContentClick.
 */
package com.ixrito.com.feng.mine.team.invite.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Runs the content area click once SingleClickAspect lets it through
public class InviterDialog$AjcClosure5 extends AroundClosure
{

    public InviterDialog$AjcClosure5(Object args[])
    {
        super(args);
    }

    public Object run(Object args[])
    {
        // The array holds no dialog, so index 0 is the view and index 1 the join point.
        Object obj[] = state;
        InviterDialog.onContentClick((View)obj[0], (JoinPoint)obj[1]);
        return null;
    }
}
