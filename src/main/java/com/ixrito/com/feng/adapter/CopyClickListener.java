/*
 * Handles a click on an order row's copy area. onClick packs the listener, the view and a prebuilt
 * join point into a CopyClickListenerAjcClosure1 and passes it to SingleClickAspect.throttleClick,
 * which decides whether the closure runs. When it runs, the closure calls onClickBody, which
 * copies the item's trade parent id to the clipboard through OtherUtils and reports the click to
 * the analytics helper. The static join-point part is built once, in the static initializer, and
 * shared by every instance.
 */
package com.ixrito.com.feng.adapter;

import android.view.View;

import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.utils.OtherUtils;
import com.beltebex.core.aop.SingleClickAspect;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CopyClickListener implements android.view.View.OnClickListener {

	/**
	 * Static descriptor of the onClick execution, filled by initJoinPoints when the class loads,
	 * so it is already set before any instance can receive a click.
	 */
	private static JoinPoint.StaticPart onClickPart = null;
	final WaitAdapter outer;
	final OrderInfo item;

	static {
		initJoinPoints();
	}

	private static void initJoinPoints() {
		Factory factory = new Factory("WaitAdapter.java", CopyClickListener.class);
		onClickPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.adapter.WaitAdapter$1",
				"android.view.View", "v", "", "void"), 0);
	}

	CopyClickListener(WaitAdapter outer, OrderInfo item) {
		this.outer = outer;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint point = Factory.makeJP(onClickPart, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			// Order matters: CopyClickListenerAjcClosure1.run reads index 0 as the listener, 1 as
			// the view and 2 as the join point.
			Object[] args = {this, v, point};
			// the click body runs only if the throttling aspect lets it through
			aspect.throttleClick(new CopyClickListenerAjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// rethrow lets any Throwable leave onClick unchanged, even though onClick declares no
			// checked exceptions.
			throw rethrow(thrown);
		}
	}

	static final void onClickBody(CopyClickListener listener, View view, JoinPoint point) {
		OtherUtils.copyToBoard1(listener.item.getTradeParentId(), listener.outer.mContext, "复制成功");
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * The cast to T is erased at runtime, so the original Throwable is thrown as is; the
	 * RuntimeException return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
