/*
 * Handles taps on review thumbnails. onClick packs the call into an ImageClickClosure and hands it
 * to SingleClickAspect, which calls handleClick for each tap it lets through. handleClick opens
 * BigImgActivity with all of the adapter's image URLs and reports the tap to analytics.
 */
package com.ixrito.com.feng.adapter;

import android.content.Intent;

import com.ixrito.com.feng.detail.BigImgActivity;
import com.beltebex.core.aop.SingleClickAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

 class ImageClickListener implements android.view.View.OnClickListener {
	 /**
	  * Gives handleClick access to the adapter's imgs and context.
	  */
	 final EvaluationImageAdapter adapter;

	 ImageClickListener(final EvaluationImageAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	// Routes the click through SingleClickAspect so repeated taps are throttled
	@Override
	public void onClick(android.view.View view) {
		try {
			// onClickStaticPart is already set at this point, because the static initializer below
			// runs before any instance exists.
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] args = { this, view, joinPoint };
			aspect.throttleClick(new ImageClickClosure(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	static final void handleClick(ImageClickListener listener,
		android.view.View view,
		org.aspectj.lang.JoinPoint joinPoint) {
		// An empty list opens nothing, but the tap is still tracked.
		if (listener.adapter.imgs.size() > 0) {
			Intent intent = new Intent(listener.adapter.mContext, BigImgActivity.class);
			// Sent under the key "imgs", so the receiving activity must read the same key.
			intent.putStringArrayListExtra("imgs", listener.adapter.imgs);
			listener.adapter.mContext.startActivity(intent);
		}
		com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	// Rethrows any throwable unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		initJoinPoints();
	}

	/**
	 * Describes onClick as a method-execution join point and is built once for the class.
	 */
	private static org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart;

	private static void initJoinPoints() {
		{
			org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory(
				"EvaluationImageAdapter.java", ImageClickListener.class);
			onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
					"com.ixrito.com.feng.adapter.EvaluationImageAdapter$1", "android.view.View", "v", "",
					"void"),
				0);
		}

	}

}
