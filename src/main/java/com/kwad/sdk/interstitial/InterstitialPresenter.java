/*
 * Binds an interstitial ad's data to its page's views and wires their clicks. The Presenter
 * framework calls onBindView, which finds the views in the page's rootView, reads the ad template
 * and fills the title, icon and download button. It also registers a page listener, so bindAdView
 * lays out the image or video, countdown and app info only after the page reports it has loaded.
 * Package-private fields are shared with the separate click listener classes, which read and
 * change them on each tap. Download-button and root-view taps come back to onClick and pass the
 * SingleClickAspect throttle before reaching onClick_aroundBody0.
 */
package com.kwad.sdk.interstitial;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltebex.core.aop.SingleClickAspect;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AdConfig2;
import com.kwad.sdk.core.download.helper.AppDownloadHelper;
import com.kwad.sdk.core.download.helper.AppDownloadListener;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.page.widget.TextProgressBar;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.AdVideoView;
import com.kwad.sdk.core.video.videoview.VideoPlayHelper;
import com.kwad.sdk.feed.widget.base.RatioFrameLayout;
import com.kwad.sdk.mvp.Presenter;
import com.kwad.sdk.utils.DisplayUtils;
import com.kwad.sdk.widget.KsLogoView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class InterstitialPresenter extends Presenter implements View.OnClickListener {

	/**
	 * Filled once by the static initializer; onClick pairs it with the current view on each call.
	 */
	private static JoinPoint.StaticPart ajc$tjp_0 = null;

	private KsLogoView logoView;

	// ratio container
	private RatioFrameLayout ratioContainer;
	/**
	 * Shows the image for image ads, or the cover for other ads until the first video frame is
	 * rendered; FrameClickListener reports it as the clicked area.
	 */
	ImageView firstFrameView;
	/**
	 * Null until bindAdView takes the page's video view. The cover, mute and countdown listeners
	 * that use it are attached only after that assignment.
	 */
	AdVideoView videoView;

	/**
	 * Swapped for playEndContainer when the video ends or is skipped.
	 */
	ViewGroup playingContainer;
	ViewGroup playEndContainer;

	ImageView muteButton;
	ImageView closeButton;
	private TextProgressBar downloadButton;
	private ImageView playButton;
	private TextView countDownView;


	// app info
	private ImageView appIconView;
	private TextView appDescView;
	private TextProgressBar appDownloadButton;

	/**
	 * Created only for app ads, in bindDownloadAppInfo.
	 */
	private AppDownloadHelper downloadHelper;

	InterstitialPage page;
	AdTemplate adTemplate;
	private AdInfo adInfo;
	/**
	 * Starts from the page's play config and is flipped by MuteClickListener.
	 */
	boolean soundEnabled;

	/**
	 * Set true once playback reaches the skip delay and never cleared here; EndClickListener reads
	 * it to decide whether a countdown tap skips.
	 */
	boolean countDownFinished = false;

	static {
		ajc$preClinit();
	}

	private static void ajc$preClinit() {
		Factory factory = new Factory("<Unknown>", InterstitialPresenter.class);
		ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.kwad.sdk.a.a.b", "android.view.View", "arg0", "", "void"), 0);
	}

	/**
	 * Only the two download buttons are reported with true. Example: a tap on appDownloadButton
	 * gives onClickArea(appDownloadButton, true), while a root-view tap gives false.
	 */
	static final void onClick_aroundBody0(InterstitialPresenter presenter, View itemView, JoinPoint joinPoint) {
		presenter.page.onClickArea(itemView, (itemView == presenter.downloadButton || itemView == presenter.appDownloadButton));
		SensorsDataAutoTrackHelper.trackViewOnClick(itemView);
	}

	// Woven by AspectJ: the click is throttled through SingleClickAspect before the body runs.
	@Override
	public void onClick(View itemView) {
		try {
			JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, itemView);
			SingleClickAspect.aspectOf().throttleClick(new InterstitialPresenter$AjcClosure1(new Object[]{this, itemView, makeJP}).linkClosureAndJoinPoint(69648));
		} catch (Throwable th) {
			throw rethrow$(th);
		}
	}


	/**
	 * Called from onPageLoaded, so it needs onBindView to have already found the views and set
	 * adInfo.
	 */
	private void bindAdView() {

		if (AdInfoHelper.isImageAd(adInfo)) {
			String materialUrl = AdInfoHelper.getImageFeature(adInfo).materialUrl;
			KSImageLoader.loadImage(firstFrameView, materialUrl, adTemplate);
			firstFrameView.setClickable(true);
			firstFrameView.setOnClickListener(new FrameClickListener(this));

			// Image ads have no countdown, so the close button shows at once.
			playingContainer.setVisibility(View.GONE);
			closeButton.setVisibility(View.VISIBLE);
			playButton.setVisibility(View.GONE);

		} else {
			playingContainer.setVisibility(View.VISIBLE);

			String coverUrl = AdInfoHelper.getCoverInfo(adInfo).getUrl();
			if (!TextUtils.isEmpty(coverUrl)) {
				// The drawable is cleared first so an earlier image does not stay visible while
				// the new cover loads.
				firstFrameView.setImageDrawable(null);
				KSImageLoader.loadImage(firstFrameView, coverUrl, adTemplate);
				firstFrameView.setVisibility(View.VISIBLE);
			} else {
				firstFrameView.setVisibility(View.GONE);
			}

			videoView = page.videoView;

			// The page owns a single video view, and Android's addView throws if the child already
			// has a parent, so it is detached first.
			if (videoView.getParent() != null) {
				((ViewGroup) videoView.getParent()).removeView(videoView);
			}
			if (AdInfoHelper.isVideoAd(adInfo)) {
				// The float casts keep the fraction: height 1280 and width 720 give 1.777...,
				// where int division would give 1. A width of 0 gives Infinity instead of an
				// exception.
				float ratio = (float) AdInfoHelper.getVideoFeature(adInfo).height / (float) AdInfoHelper.getVideoFeature(adInfo).width;
				ratioContainer.setRatio(ratio);
				ratioContainer.addView(videoView);
				// The margin is cleared and both sizes fill the container, so the ratio container
				// alone sets the video's shape.
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) videoView.getLayoutParams();
				layoutParams.topMargin = 0;
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				videoView.setLayoutParams(layoutParams);
			}

			ratioContainer.setClickable(true);
			ratioContainer.setOnClickListener(new CoverClickListener(this));

			soundEnabled = page.playConfig.isVideoSoundEnable();
			muteButton.setImageResource(soundEnabled ? R.drawable.ksad_interstitial_unmute : R.drawable.ksad_interstitial_mute);
			muteButton.setOnClickListener(new MuteClickListener(this));

			countDownView.setOnClickListener(new EndClickListener(this));

			// Read once and captured by the progress callback below.
			final int totalSeconds = AdInfoHelper.getCountDownSeconds(adInfo);
			page.setVideoPlayListener(new VideoPlayHelper.VideoPlayListener() {
				@Override
				public void onVideoPlay() {
					playButton.setVisibility(View.GONE);
					playingContainer.setVisibility(View.VISIBLE);
				}

				@Override
				public void onVideoProgress(long playTime) {
					// Example: with totalSeconds 15 and playTime 6500 ms, left is 15 - 6 = 9. If
					// the skip delay is 5 s, 6500 is not below 5000, so the text becomes the skip
					// text plus " 9" and skipping is enabled. Before the delay, only the number
					// shows.
					int left = totalSeconds - (int) (playTime / 1000);
					if (playTime < AdConfig2.getSkipShowSeconds() * 1000L){
						countDownView.setText(String.valueOf(left));
					}else {
						countDownFinished = true;
						countDownView.setText(AdConfig2.getSkipText() + " " + left);
					}
				}

				@Override
				public void onVideoFirstFrame() {
					// The cover stays up until the first frame is rendered, then is hidden.
					if (firstFrameView.getVisibility() == View.VISIBLE) {
						firstFrameView.setVisibility(View.GONE);
					}
				}

				@Override
				public void onVideoEnd() {
					// The same end layout that EndClickListener sets on skip, plus hiding the
					// video view.
					videoView.setVisibility(View.GONE);
					videoView.release();
					playingContainer.setVisibility(View.GONE);
					playEndContainer.setVisibility(View.VISIBLE);
					closeButton.setVisibility(View.VISIBLE);
				}
			});

			// Both branches show the default icon and then load a URL over it. The app branch uses
			// the ad's icon URL, and the other branch uses the template's fallback URL.
			if (AdInfoHelper.isAppAd(adInfo)) {
				appIconView.setVisibility(View.VISIBLE);
				appIconView.setImageResource(R.drawable.ksad_default_app_icon);
				KSImageLoader.loadAppIcon(appIconView, AdInfoHelper.getAppIconUrl(adInfo), adTemplate, 8);
			} else {
				appIconView.setVisibility(View.VISIBLE);
				appIconView.setImageResource(R.drawable.ksad_default_app_icon);
				KSImageLoader.loadAppIcon(appIconView, AdTemplateHelper.getFallbackIconUrl(adTemplate), adTemplate, 8);
			}
			appDescView.setText(AdInfoHelper.getAppDescription(adInfo));
			appDownloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
			appDownloadButton.setOnClickListener(this);

			// Starting state: the playing container is shown, and the close and play buttons stay
			// hidden until the video ends or is skipped.
			closeButton.setVisibility(View.GONE);
			playButton.setVisibility(View.GONE);
			playingContainer.setVisibility(View.VISIBLE);

		}

		// Set after either branch, so image and video ads both get the close handler.
		this.closeButton.setOnClickListener(new CloseClickListener(this));

	}


	/**
	 * Used when the ad is not an app ad. Portrait media (height greater than width) hides the
	 * icon.
	 */
	private void bindAppInfoLegacy() {

		ImageView appIcon = (ImageView) page.rootView.findViewById(R.id.ksad_app_icon);
		boolean showIcon = false;
		if (AdInfoHelper.isVideoAd(adInfo)) {
			AdInfo.AdMaterialInfo.MaterialFeature videoFeature = AdInfoHelper.getVideoFeature(adInfo);
			if (videoFeature.height > videoFeature.width) {
				showIcon = true;
			}
		} else {
			AdInfo.AdMaterialInfo.MaterialFeature imageFeature = AdInfoHelper.getImageFeature(adInfo);
			if (imageFeature.height > imageFeature.width) {
				showIcon = true;
			}
		}

		// The icon shows only for non-portrait media with a non-empty app icon URL. The image then
		// loaded comes from the template's fallback URL.
		if (!showIcon && !TextUtils.isEmpty(AdInfoHelper.getAppIconUrl(adInfo))) {
			appIcon.setVisibility(View.VISIBLE);
			appIcon.setImageResource(R.drawable.ksad_default_app_icon);
			KSImageLoader.loadAppIcon(appIcon, AdTemplateHelper.getFallbackIconUrl(adTemplate), adTemplate, 8);
		} else {
			appIcon.setVisibility(View.GONE);
		}
		TextView appTitle = (TextView) page.rootView.findViewById(R.id.ksad_app_title);
		TextView appDesc = (TextView) page.rootView.findViewById(R.id.ksad_app_desc);

		// The name falls back to the advertiser's author text and then to a fixed placeholder, so
		// the title is never left empty.
		String appName = AdInfoHelper.getAppName(adInfo);
		if (TextUtils.isEmpty(appName)) {
			appName = adInfo.advertiserInfo.adAuthorText;
		}
		if (TextUtils.isEmpty(appName)) {
			appName = "可爱的广告君";
		}
		appTitle.setText(appName);
		appTitle.setVisibility(View.VISIBLE);
		appDesc.setText(AdInfoHelper.getAppDescription(adInfo));
		downloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
		downloadButton.setOnClickListener(this);
	}

	/**
	 * App-ad version of bindAppInfoLegacy with the same title and portrait rules. Here the icon
	 * loads the ad's own icon URL, and a download helper updates the buttons.
	 */
	private void bindDownloadAppInfo() {
		ImageView appIcon = (ImageView) page.rootView.findViewById(R.id.ksad_app_icon);
		TextView appTitle = (TextView) page.rootView.findViewById(R.id.ksad_app_title);
		TextView appDesc = (TextView) page.rootView.findViewById(R.id.ksad_app_desc);
		String appName = AdInfoHelper.getAppNameForDownload(adInfo);
		if (TextUtils.isEmpty(appName)) {
			appName = adInfo.advertiserInfo.adAuthorText;
		}
		if (TextUtils.isEmpty(appName)) {
			appName = "可爱的广告君";
		}
		appTitle.setText(appName);
		appTitle.setVisibility(View.VISIBLE);

		boolean showIcon = false;

		if (AdInfoHelper.isVideoAd(adInfo)) {
			AdInfo.AdMaterialInfo.MaterialFeature videoFeature = AdInfoHelper.getVideoFeature(adInfo);
			if (videoFeature.height > videoFeature.width) {
				showIcon = true;
			}
		} else {
			AdInfo.AdMaterialInfo.MaterialFeature imageFeature = AdInfoHelper.getImageFeature(adInfo);
			if (imageFeature.height > imageFeature.width) {
				showIcon = true;
			}
		}

		// Hidden for portrait media, or when there is no icon URL to load.
		if (showIcon || TextUtils.isEmpty(AdInfoHelper.getAppIconUrl(adInfo))) {
			appIcon.setVisibility(View.GONE);
		} else {
			appIcon.setImageResource(R.drawable.ksad_default_app_icon);
			KSImageLoader.loadAppIcon(appIcon, AdInfoHelper.getAppIconUrl(adInfo), adTemplate, 8);
			appIcon.setVisibility(View.VISIBLE);
		}
		appDesc.setText(AdInfoHelper.getAppDescription(adInfo));
		downloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
		downloadButton.setOnClickListener(this);
		// Every callback writes the same text and progress to both download buttons. Idle and
		// failed both reset to the normal button text with 0 progress.
		downloadHelper = new AppDownloadHelper(adTemplate, null, new AppDownloadListener() {
			@Override
			public void onIdle() {
				downloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
				appDownloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
			}

			@Override
			public void onDownloadFinished() {
				String text = AdInfoHelper.getFinishedText(adTemplate);
				downloadButton.setTextAndProgress(text, 0);
				appDownloadButton.setTextAndProgress(text, 0);
			}

			@Override
			public void onInstalled() {
				downloadButton.setTextAndProgress(AdInfoHelper.getInstalledText(adInfo), 0);
				appDownloadButton.setTextAndProgress(AdInfoHelper.getInstalledText(adInfo), 0);
			}

			@Override
			public void onDownloadFailed() {
				downloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
				appDownloadButton.setTextAndProgress(AdInfoHelper.getButtonText(adInfo), 0);
			}

			@Override
			public void onProgressUpdate(int percentage) {
				downloadButton.setTextAndProgress(AdInfoHelper.getProgressText(percentage), percentage);
				appDownloadButton.setTextAndProgress(AdInfoHelper.getProgressText(percentage), percentage);
			}

			@Override
			public void onDownloading(int percentage) {
				downloadButton.setTextAndProgress(AdInfoHelper.getDownloadingText(percentage), percentage);
				appDownloadButton.setTextAndProgress(AdInfoHelper.getDownloadingText(percentage), percentage);
			}
		});
	}


	@Override
	protected void onBindView() {
		super.onBindView();

		// The caller context must be an InterstitialPage, or this cast throws.
		this.page = (InterstitialPage) getCallerContext();

		ratioContainer = (RatioFrameLayout) page.rootView.findViewById(R.id.ksad_video_container);
		firstFrameView = (ImageView) page.rootView.findViewById(R.id.ksad_video_first_frame_container);

		logoView = page.rootView.findViewById(R.id.ksad_ad_interstitial_logo);

		playingContainer = page.rootView.findViewById(R.id.ksad_interstitial_playing);
		playEndContainer = page.rootView.findViewById(R.id.ksad_interstitial_play_end);
		downloadButton = (TextProgressBar) page.rootView.findViewById(R.id.ksad_interstitial_download_btn);

		closeButton = page.rootView.findViewById(R.id.ksad_interstitial_close);

		downloadButton.setTextDimen(DisplayUtils.dip2px(getContext(), 10.0F));
		downloadButton.setTextColor(Color.WHITE);

		muteButton = page.rootView.findViewById(R.id.ksad_interstitial_mute);
		playButton = page.rootView.findViewById(R.id.ksad_interstitial_play);
		countDownView = page.rootView.findViewById(R.id.ksad_interstitial_count_down);


		appIconView = (ImageView) page.rootView.findViewById(R.id.ksad_interstitial_logo);
		appDescView = (TextView) page.rootView.findViewById(R.id.ksad_interstitial_desc);
		appDownloadButton = (TextProgressBar) page.rootView.findViewById(R.id.ksad_app_download_btn);


		// These two fields must be set before the bind calls below read them.
		this.adTemplate = page.adTemplate;
		this.adInfo = AdTemplateHelper.getAdInfo(page.adTemplate);

		logoView.bindAdTemplate(page.adTemplate);

		// This choice decides whether downloadHelper is created.
		if (AdInfoHelper.isAppAd(AdTemplateHelper.getAdInfo(page.adTemplate))) {
			bindDownloadAppInfo();
		} else {
			bindAppInfoLegacy();
		}


		// Root-view taps reach onClick and are reported as non-download clicks.
		page.rootView.setOnClickListener(this);

		// Defers bindAdView until the page has loaded.
		page.setPageListener(new InterstitialPage.PageListener() {
			@Override
			public void onPageLoaded() {
				bindAdView();
			}
		});

	}


	@Override
	protected void onViewShow() {
		super.onViewShow();
	}

	@Override
	protected void onViewHide() {
		super.onViewHide();
	}

	/**
	 * The erased generic cast lets onClick throw any Throwable, checked or not, as it is.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
		throw (T) th;
	}

}
