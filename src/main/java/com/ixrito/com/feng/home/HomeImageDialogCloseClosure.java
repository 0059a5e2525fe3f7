/*
 * Holds the dialog, the view and the join point so that SingleClickAspect can run the close click.
 * run() unpacks them by index and calls closeBody.
 */
package com.ixrito.com.feng.home;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeImageDialogCloseClosure extends AroundClosure {
	public HomeImageDialogCloseClosure(Object[] args) { super(args); }
	public Object run(Object[] args) {
		Object[] state = (Object[])this.state;
		HomeImageDialog actThis = (HomeImageDialog)state[0];
		View v = (View)state[1];
		actThis.closeBody(v, (JoinPoint)state[2]);
		return null;
	}
}
