// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.nativex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mbridge.msdk.foundation.entity.CampaignEx;

/**
 * A native ad's media view: a video player that can go full screen and open the ad's page. The
 * copied click listeners MBMediaView$2, $3, $4, $11, $16 and $17 read its fields and call the
 * access$ methods. It must keep no nested or anonymous classes, whose names could clash with them.
 */
public class MBMediaView extends FrameLayout {
	/** The campaign shown. */
	CampaignEx K;
	/** The context ad clicks open from, when set. */
	Context ai;
	MediaViewPlayerView t_2;
	/** The web view of the full-screen page. */
	WindVaneWebViewForNV y;
	/** The full-screen container and the view that is shown in it while full screen. */
	ViewGroup C;
	View B;
	/** Whether the view is full screen, and whether it may go full screen. */
	boolean h_3;
	boolean d_3;
	boolean ac;
	/** The screen orientation of the full-screen page. */
	int i_3;

	public MBMediaView(Context context) {
		this(context, null);
	}

	public MBMediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static void access$12500(MBMediaView view, Context context) {
		view.openClickUrl(context);
	}

	/** The copies give no hint what this does; the stand-in does nothing. */
	static void access$15000(MBMediaView view) {
	}

	static void access$15100(MBMediaView view) {
		view.enterFullScreen();
	}

	static void access$15200(MBMediaView view) {
		view.showFullScreenUi();
	}

	/** The copies give no hint what this does; the stand-in does nothing. */
	void y() {
	}

	public void exitFullScreen() {
		h_3 = false;
		if (B != null && B.getParent() instanceof ViewGroup) {
			((ViewGroup) B.getParent()).removeView(B);
		}
	}

	WindVaneWebViewForNV I() {
		return y;
	}

	/** The view that holds the full-screen page. */
	View x() {
		return y;
	}

	/** The campaign's unit id. */
	String q() {
		return K == null ? null : K.getCampaignUnitId();
	}

	/** The campaign's notice URL with its nvT2 value added as a query parameter. */
	public String getAddNVT2ToNoticeURL() {
		if (K == null || TextUtils.isEmpty(K.noticeUrl)) {
			return null;
		}
		return Uri.parse(K.noticeUrl).buildUpon().appendQueryParameter("nv_t2", String.valueOf(K.getNvT2())).build().toString();
	}

	private void openClickUrl(Context context) {
		if (K == null || TextUtils.isEmpty(K.getClickURL())) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(K.getClickURL()));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private void enterFullScreen() {
		h_3 = true;
		if (B != null && C != null && B.getParent() == null) {
			C.addView(B, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	private void showFullScreenUi() {
		t_2.showSoundIndicator(true);
		t_2.showProgressView(true);
	}
}
