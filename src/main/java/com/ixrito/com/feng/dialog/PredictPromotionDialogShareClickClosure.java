/*
 * Runs PredictPromotionDialog's share action once SingleClickAspect proceeds it. run ignores its
 * argument and reads the dialog, view and join point from indexes 0, 1 and 2 of the array given at
 * construction. It then calls shareClickAroundBody and returns null.
 */
package com.ixrito.com.feng.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PredictPromotionDialogShareClickClosure extends AroundClosure {
   public PredictPromotionDialogShareClickClosure(java.lang.Object[] args) {
       super(args);
   }
   
   public java.lang.Object run(java.lang.Object[] args) {
       java.lang.Object[] state = (java.lang.Object[])this.state;
       PredictPromotionDialog dialog = (PredictPromotionDialog)state[0];
       android.view.View v = (android.view.View)state[1];
       com.ixrito.com.feng.dialog.PredictPromotionDialog.shareClickAroundBody(dialog, v, (JoinPoint)state[2]);
       return null;
   }
}
