/*
 * Click listener for the dialog's ll_gocps row. onClick builds an AspectJ join point, packs it
 * with itself and the view into a closure and hands that to SingleClickAspect.throttleClick. When
 * the closure runs, the body starts TBCPSActivity with the extra "platform" set to "2", using the
 * owning dialog's context. It then records the click with Sensors Data. Unlike the two invite
 * listeners, this body reads the owner field.
 */
package com.ixrito.com.feng.privilege.Dialog;

import android.content.Intent;
import android.view.View;

import com.ixrito.com.feng.home.TBCPSActivity;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class BottomUpgradeDialog$3 implements View.OnClickListener {
	/**
	 * Filled by preClinit in the static initializer, so every click reuses one static part.
	 */
	private static JoinPoint.StaticPart onClickJoinPoint = null;


	private static void preClinit() {
		Factory factory = new Factory("BottomUpgradeDialog.java", BottomUpgradeDialog$3.class);
		onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.privilege.Dialog.BottomUpgradeDialog$3", "android.view.View", "view", "", "void"), 0);
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] closureState = new Object[]{this, view, joinPoint};
			aspect.throttleClick((new BottomUpgradeDialog$3$AjcClosure1(closureState)).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	static {
		preClinit();
	}

	/**
	 * The body uses this dialog's context both to build the Intent and to call startActivity.
	 */
	final BottomUpgradeDialog owner;

	BottomUpgradeDialog$3(final BottomUpgradeDialog owner) {
		this.owner = owner;
	}

	static final void onClick_aroundBody0(BottomUpgradeDialog$3 listener, View view, JoinPoint joinPoint) {
		// Extra "platform" is the string "2", not an int, so the receiving activity must read it
		// as a string.
		listener.owner.context.startActivity((new Intent(listener.owner.context, TBCPSActivity.class)).putExtra("platform", "2"));
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	// Rethrows any throwable unchecked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
