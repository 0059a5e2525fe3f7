// Stand-in for part of the Mintegral ad SDK (closed, not served by any registry): only what the copied
// classes under com.mbridge.msdk use, so they compile.
package com.mbridge.msdk.foundation.entity;

import java.util.List;

/** One ad campaign: its unit, click URL, template URLs and tracking URLs. */
public class CampaignEx {
	public String campaignUnitId;
	public String clickURL;
	public String noticeUrl;
	public String mofTemplateUrl;
	public int nvT2;
	public RewardTemplateMode rewardTemplateMode = new RewardTemplateMode();
	public NativeVideoTracking nativeVideoTracking = new NativeVideoTracking();

	public static class RewardTemplateMode {
		public String templateUrl;

		/** The reward template's URL. */
		public String d() {
			return templateUrl;
		}
	}

	public static class NativeVideoTracking {
		public List<String> fullScreenUrls;

		/** The URLs to ping when the video goes full screen. */
		public List<String> o() {
			return fullScreenUrls;
		}
	}

	public String getCampaignUnitId() {
		return campaignUnitId;
	}

	public String getClickURL() {
		return clickURL;
	}

	public String getMof_template_url() {
		return mofTemplateUrl;
	}

	public int getNvT2() {
		return nvT2;
	}

	public RewardTemplateMode getRewardTemplateMode() {
		return rewardTemplateMode;
	}

	public NativeVideoTracking getNativeVideoTracking() {
		return nativeVideoTracking;
	}
}
