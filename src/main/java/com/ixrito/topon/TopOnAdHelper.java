/*
 * Starts the TopOn SDK and plays rewarded video ads on a screen. The long showRewardVideo builds
 * an ad for a placement, attaches the user id and caller extras as local data, and registers a
 * listener. It then hands off to the short overload, which shows a ready ad at once or starts a
 * load whose loaded callback shows it. A loading indicator stays up until the ad is shown or fails
 * to load, and the caller's RewardVideoCallBack is told about the reward and the close.
 */
package com.ixrito.topon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.google.gson.Gson;
import com.pedaily.yc.ycdialoglib.loading.ViewLoading;

import java.util.concurrent.atomic.AtomicReference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TopOnAdHelper {

    private static final String TAG = "TopOnAdHelper";

    /**
     * Passes the application context, so the SDK is never handed the calling screen.
     */
    public static void initAD(Context context) {
        ATSDK.setNetworkLogDebug(false);
        ATSDK.init(context.getApplicationContext(), TopOnAdConfig.TOP_ON_APP_ID, TopOnAdConfig.TOP_ON_APP_KEY);
    }

    /**
     * Builds an extra map that meets showRewardVideo's non-empty check; its code entry is returned
     * in both callback methods.
     */
    public static Map<String, Object> getRewardVideoExtra(String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("deviceType", "android");
        return map;
    }

    public interface RewardVideoCallBack {
        void call(String rewardName, String rewardAmount, String code);

        void closed(String rewardName, String rewardAmount, String code);
    }

    public static ATRewardVideoAd showRewardVideo(
            Activity activity,
            String rewardTopOnPlacementID,
            String userId,
            Map<String, Object> extra,
            String rewardName,
            String rewardAmount,
            final RewardVideoCallBack callBack
    ) {
        // Returns null before any loading indicator or ad exists when the user id is null or
        // empty, or when extra is null or empty.
        if (TextUtils.isEmpty(userId) || extra == null || extra.isEmpty()) {
            return null;
        }

        // The weak reference lets pending ad callbacks outlive the screen. The callback is held
        // strongly so reward and close events always reach it.
        final WeakReference<Activity> activityWR = new WeakReference<>(activity);
        final AtomicReference<RewardVideoCallBack> callBackSR = new AtomicReference<>(callBack);

        ViewLoading.show(activityWR.get());

        final ATRewardVideoAd mRewardVideoAd = new ATRewardVideoAd(activityWR.get(), rewardTopOnPlacementID);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        // This writes userId into the caller's own map, so the caller sees the extra key
        // afterwards. A non-String code value fails the cast below with ClassCastException, and a
        // missing one passes null to the callbacks.
        extra.put("userId", userId);
        final String code = (String) extra.get("code");
        // For example, given extra from getRewardVideoExtra("a") and userId "7", the JSON carries
        // code a, deviceType android and userId 7, sent alongside user_id 7.
        map.put("user_custom_data", new Gson().toJson(extra));
        mRewardVideoAd.setLocalExtra(map);

        // The listener is registered before the load starts below, so both the loaded and failed
        // events reach it.
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // If the screen has been collected, the ad is not shown and the indicator is not
                // dismissed.
                Activity activity = activityWR.get();
                if (activity != null) {
                    mRewardVideoAd.show(activity);
                    ViewLoading.dismiss(activity);
                }
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.e(TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());

                Activity activity = activityWR.get();
                if (activity != null) {
                    // The indicator is dismissed on failure too, and the user is told the video
                    // failed to load.
                    ViewLoading.dismiss(activity);
                    Toast.makeText(activity, "视频广告加载失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                Log.e(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                // Both the close and the reward events pass back the rewardName, rewardAmount and
                // code captured from this call.
                RewardVideoCallBack callBack = callBackSR.get();
                if (callBack != null) {
                    callBack.closed(rewardName, rewardAmount, code);
                }
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onReward(ATAdInfo atAdInfo) {
                RewardVideoCallBack callBack = callBackSR.get();
                if (callBack != null) {
                    callBack.call(rewardName, rewardAmount, code);
                }
            }
        });

        // The activity parameter still holds a strong reference here, so get returns the screen.
        showRewardVideo(activityWR.get(), mRewardVideoAd);

        return mRewardVideoAd;
    }

    public static void showRewardVideo(Activity activity, ATRewardVideoAd mRewardVideoAd) {
        // A ready ad is shown immediately; otherwise only load is called, and showing it then
        // depends on a listener like the one the other overload installs.
        if (mRewardVideoAd.isAdReady()) {
            mRewardVideoAd.show(activity);
            ViewLoading.dismiss(activity);
        } else {
            mRewardVideoAd.load();
        }
    }
}
