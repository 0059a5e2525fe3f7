/*
 * Holds the listener, view and join point so the click aspect can run
 * ImageClickListener.handleClick when it lets a tap through.
 */
package com.ixrito.com.feng.adapter;

public class ImageClickClosure extends org.aspectj.runtime.internal.AroundClosure {
	 public ImageClickClosure(Object[] args) {
		super(args);
	}
	@Override
	public Object run(Object[] args) {
		// The state order must match the array built in onClick: listener, view, join point.
		Object[] state = (Object[]) this.state;
		ImageClickListener.handleClick((ImageClickListener) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
		return null;
	}
}
