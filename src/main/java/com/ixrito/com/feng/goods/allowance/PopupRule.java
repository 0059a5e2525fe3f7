/*
 * Bottom popup that shows a scrollable rule text and closes when its close view is tapped. The
 * close view's clicks go to onClick. onClick does not act directly: it packs the popup, the view
 * and a join point into a closure and passes it to the single-click aspect. When the aspect
 * proceeds, onClick_aroundBody0 dismisses the popup and reports the click to the analytics helper.
 */
package com.ixrito.com.feng.goods.allowance;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ixrito.com.R;
import com.beltebex.core.aop.SingleClickAspect;
import com.lxj.xpopup.core.BottomPopupView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PopupRule extends BottomPopupView implements View.OnClickListener {

	/**
	 * Static description of the onClick execution, built once in the static initializer and reused
	 * for every click.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	private String ruleText;

	static {
		ajc$preClinit();
	}

	/**
	 * Describes the public onClick(View v) method returning void, so the join point built for each
	 * click carries that signature.
	 */
	private static void ajc$preClinit() {
		Factory factory = new Factory("PopupRule.java", PopupRule.class);
		ajc$tjp_0 = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.ixrito.com.feng.goods.allowance.PopupRule",
						"android.view.View", "v", "", "void"), 0);
	}

	// Routes the click through the single-click throttle aspect.
	@Override
	public void onClick(View v) {
		try {
			// A new join point is built for each click, because it records the popup instance and
			// the clicked view.
			JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, v);
			SingleClickAspect aspect = SingleClickAspect.aspectOf();
			Object[] state = {this, v, point};
			// The closure runs onClick_aroundBody0 only if the aspect lets the click through.
			aspect.throttleClick(new PopupRule$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Rethrows whatever the aspect or the closure throws without wrapping it, even though
			// onClick declares no checked exceptions.
			throw sneakyThrow(thrown);
		}
	}

	public PopupRule(Context context, String rule) {
		super(context);

		// The text is only stored here; it is shown in onCreate, once the content views exist.
		this.ruleText = rule;
	}

	@Override
	protected void onCreate() {
		super.onCreate();

		TextView ruleTv = findViewById(R.id.rule_content_tv);
		View v = findViewById(R.id.rule_close_v);
		// Lets a long rule text scroll inside its text view.
		ruleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		ruleTv.setText(ruleText);
		v.setOnClickListener(this);
	}

	/**
	 * The actual click body, reached only through the closure; it ignores the join point and uses
	 * only the popup and the view.
	 */
	static final void onClick_aroundBody0(PopupRule rule, View view, JoinPoint point) {
		rule.dismiss();
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	@Override
	protected int getImplLayoutId() {
		return R.layout.pop_activity_rule;
	}

	/**
	 * The cast is unchecked and erased, so the original throwable is thrown as it is, whatever its
	 * type.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
