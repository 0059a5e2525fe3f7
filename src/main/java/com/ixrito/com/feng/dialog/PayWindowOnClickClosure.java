/*
 * Runs PayWindow's click body once SingleClickAspect proceeds it. run ignores its argument and
 * reads the window, view and join point from indexes 0 to 2 of the array given at construction. It
 * then calls onClickAroundBody and returns null.
 */
package com.ixrito.com.feng.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayWindowOnClickClosure extends AroundClosure {
   public PayWindowOnClickClosure(java.lang.Object[] args) {
       super(args);
   }
   
   public java.lang.Object run(java.lang.Object[] args) {
       java.lang.Object[] state = (java.lang.Object[])this.state;
       PayWindow window = (PayWindow)state[0];
       android.view.View v = (android.view.View)state[1];
       com.ixrito.com.feng.dialog.PayWindow.onClickAroundBody(window, v, (JoinPoint)state[2]);
       return null;
   }
}
