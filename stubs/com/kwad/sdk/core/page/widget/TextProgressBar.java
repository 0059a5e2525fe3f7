// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.page.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A button-like text view whose background fills from the left with the progress (0..100). */
public class TextProgressBar extends TextView {
	private final Paint progressPaint = new Paint();
	private int progress;

	public TextProgressBar(Context context) {
		this(context, null);
	}

	public TextProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressPaint.setColor(0x33FFFFFF);
	}

	public void setTextDimen(float px) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
	}

	public void setTextAndProgress(String text, int progress) {
		this.progress = Math.max(0, Math.min(100, progress));
		setText(text);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
		super.onDraw(canvas);
	}
}
