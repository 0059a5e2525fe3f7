/*
 * Closure passed to SingleClickAspect for the coupon image click. Its state array holds the
 * dialog, the clicked view and the join point, in that order, and run unpacks them to call the
 * click body.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallCouponDialog$AjcClosure1 extends AroundClosure
{
    public CallCouponDialog$AjcClosure1(Object[] args)
        {
                super(args);
            }

            public Object run(Object[] args)
        				{
                Object[] state = (Object[]) this.state;
                CallCouponDialog._lambda$onCreate$0_aroundBody0((CallCouponDialog)state[0],(View)state[1],(JoinPoint)state[2]);
                return null;
        }
    }
