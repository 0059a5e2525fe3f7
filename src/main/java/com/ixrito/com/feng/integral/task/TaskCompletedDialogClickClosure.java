/*
 * Holds the {dialog, view, join point} array given at construction and, when SingleClickAspect
 * runs it, passes those items by position to onConfirmClickBody, ignoring the run arguments.
 */
package com.ixrito.com.feng.integral.task;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TaskCompletedDialogClickClosure extends AroundClosure {
    public TaskCompletedDialogClickClosure(Object[] args) {
    super((Object[]) args);
  }

  @Override
  public Object run(Object[] args) {
  Object[] state = (Object[]) this.state;
  TaskCompletedDialog.onConfirmClickBody((TaskCompletedDialog) state[0], (View) state[1], (JoinPoint) state[2]);
  return null;
  }
}
