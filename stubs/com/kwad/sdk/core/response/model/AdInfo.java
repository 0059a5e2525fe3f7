// Stand-in for part of the Kuaishou ad SDK (closed, not served by any registry): only what the copied
// interstitial classes under com.kwad.sdk.interstitial use, so they compile.
package com.kwad.sdk.core.response.model;

/** One ad: its texts, app and advertiser data and its material (a video or an image). */
public class AdInfo {
	public AdBaseInfo adBaseInfo = new AdBaseInfo();
	public AdvertiserInfo advertiserInfo = new AdvertiserInfo();
	public AdMaterialInfo adMaterialInfo = new AdMaterialInfo();

	public static class AdBaseInfo {
		/** True for an ad that downloads an app. */
		public boolean appAd;
		public String appName;
		public String appIconUrl;
		public String adDescription;
		public String adActionDescription;
	}

	public static class AdvertiserInfo {
		public String adAuthorText;
		public String portraitUrl;
	}

	public static class AdMaterialInfo {
		public static final int MATERIAL_TYPE_VIDEO = 1;
		public static final int MATERIAL_TYPE_IMAGE = 2;

		public int materialType;
		public MaterialFeature materialFeature = new MaterialFeature();
		public CoverInfo coverInfo = new CoverInfo();

		public static class MaterialFeature {
			public String materialUrl;
			public int width;
			public int height;
			/** Video length in seconds. */
			public int videoDuration;
		}

		public static class CoverInfo {
			public String url;

			public String getUrl() {
				return url;
			}
		}
	}
}
