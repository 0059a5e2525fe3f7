/*
 * Closure passed to SingleClickAspect for the back button click. Its state array holds the
 * activity, the clicked view and the join point, in that order, and run unpacks them to call the
 * click body.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NewUserPackageActivity$AjcClosure1 extends AroundClosure
{
    public NewUserPackageActivity$AjcClosure1(Object[] args)
        {
                super(args);
            }

            public Object run(Object[] args)
        				{
                Object[] state = (Object[]) this.state;
                NewUserPackageActivity._lambda$initView$1_aroundBody0((NewUserPackageActivity)state[0],(View)state[1],(JoinPoint)state[2]);
                return null;
        }
    }
