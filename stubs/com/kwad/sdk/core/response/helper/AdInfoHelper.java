// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/** Reads an AdInfo's fields and builds the download button texts. */
public final class AdInfoHelper {

	private AdInfoHelper() {
	}

	public static boolean isImageAd(AdInfo adInfo) {
		return adInfo.adMaterialInfo.materialType == AdInfo.AdMaterialInfo.MATERIAL_TYPE_IMAGE;
	}

	public static boolean isVideoAd(AdInfo adInfo) {
		return adInfo.adMaterialInfo.materialType == AdInfo.AdMaterialInfo.MATERIAL_TYPE_VIDEO;
	}

	public static boolean isAppAd(AdInfo adInfo) {
		return adInfo.adBaseInfo.appAd;
	}

	public static AdInfo.AdMaterialInfo.MaterialFeature getImageFeature(AdInfo adInfo) {
		return adInfo.adMaterialInfo.materialFeature;
	}

	public static AdInfo.AdMaterialInfo.MaterialFeature getVideoFeature(AdInfo adInfo) {
		return adInfo.adMaterialInfo.materialFeature;
	}

	public static AdInfo.AdMaterialInfo.CoverInfo getCoverInfo(AdInfo adInfo) {
		return adInfo.adMaterialInfo.coverInfo;
	}

	public static int getCountDownSeconds(AdInfo adInfo) {
		return adInfo.adMaterialInfo.materialFeature.videoDuration;
	}

	public static String getAppName(AdInfo adInfo) {
		return adInfo.adBaseInfo.appName;
	}

	public static String getAppNameForDownload(AdInfo adInfo) {
		return adInfo.adBaseInfo.appName;
	}

	public static String getAppIconUrl(AdInfo adInfo) {
		return adInfo.adBaseInfo.appIconUrl;
	}

	public static String getAppDescription(AdInfo adInfo) {
		return adInfo.adBaseInfo.adDescription;
	}

	public static String getButtonText(AdInfo adInfo) {
		return adInfo.adBaseInfo.adActionDescription;
	}

	public static String getFinishedText(AdTemplate adTemplate) {
		return "立即安装";
	}

	public static String getInstalledText(AdInfo adInfo) {
		return "立即打开";
	}

	public static String getProgressText(int percentage) {
		return percentage + "%";
	}

	public static String getDownloadingText(int percentage) {
		return "下载中 " + percentage + "%";
	}
}
