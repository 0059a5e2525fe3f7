/*
 * Lets SingleClickAspect run EvaluationActivity's back-click body: run unpacks the stored
 * activity, view and join point and calls backClickAroundBody, returning null.
 */
package com.ixrito.com.feng.detail;

import org.aspectj.runtime.internal.AroundClosure;

public class EvaluationBackClickClosure extends AroundClosure {

		public EvaluationBackClickClosure (Object[] args) {
			super(args);
		}

		@Override
		public java.lang.Object run (Object[] args) {
			Object[] state = (Object[]) this.state;
			EvaluationActivity.backClickAroundBody((EvaluationActivity) state[0], (android.view.View) state[1], (org.aspectj.lang.JoinPoint) state[2]);
			return null;
		}
	}
