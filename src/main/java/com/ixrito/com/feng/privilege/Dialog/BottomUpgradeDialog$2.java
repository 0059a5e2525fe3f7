/*
 * Click listener for the dialog's go_invite_hei row, built the same way as the go_invite listener
 * and routing to the same fixed route string. onClick builds an AspectJ join point, packs it with
 * itself and the view into a closure and hands that to SingleClickAspect.throttleClick. The route
 * call and the Sensors Data click tracking run only when the closure is run.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.view.View;

import com.ixrito.com.feng.utils.ArouteUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BottomUpgradeDialog$2 implements View.OnClickListener {
	/**
	 * Set once by the static initializer through preClinit before any onClick can run.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;


	private static void preClinit() {
		Factory factory = new Factory("BottomUpgradeDialog.java", BottomUpgradeDialog$2.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog$2", "android.view.View", "view", "", "void"), 0);
	}

	@Override
	public void onClick(View view) {
		try {
			// Per-click join point: this listener is both this and target, and the view is the
			// single argument.
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] closureState = new Object[]{this, view, joinPoint};
			aspect.throttleClick((new BottomUpgradeDialog$2$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	static {
		preClinit();
	}

	BottomUpgradeDialog$2(final BottomUpgradeDialog owner) {
		this.owner = owner;
	}

	final BottomUpgradeDialog owner;

	/**
	 * Real click body; the listener and join point arguments are not read here.
	 */
	static final void onClick_aroundBody0(BottomUpgradeDialog$2 listener, View view, JoinPoint joinPoint) {
		ArouteUtils.route("fnyxs://meldebex/mine/inviteFriends?fnLogin=1");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
