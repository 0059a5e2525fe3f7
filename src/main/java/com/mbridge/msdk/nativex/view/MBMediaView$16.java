/*
 * Player-view callback that takes over a() when h_3 is set and K.getNvT2() is 3 or 4. In any other
 * case, or when I() or x() returns null, it falls back to the parent a(). Type 3 with ac set
 * passes x() and C to the mbfullview helper and fires the tracking URLs. Type 4 makes the same
 * helper call, sends the click notice and loads the click URL into y. Both handled paths end by
 * showing the I() web view for K and setting orientation i_3.
 */
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mbridge.msdk.click.b;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

final class MBMediaView$16
  extends MediaViewPlayerView.a
{
  final MBMediaView val$a;

  MBMediaView$16(MBMediaView paramMBMediaView, MediaViewPlayerView paramMediaViewPlayerView)
  {
    super(paramMediaViewPlayerView);
    this.val$a = paramMBMediaView;
  }
  
  @Override
  public final void a()
  {
    // K is read without a null check, so it must be set before this callback runs.
    int nvT2 = this.val$a.K.getNvT2();
    if ((this.val$a.h_3) && ((nvT2 == 3) || (nvT2 == 4)))
    {
      WindVaneWebViewForNV localWindVaneWebViewForNV = this.val$a.I();
      if (localWindVaneWebViewForNV != null)
      {
        View localView = this.val$a.x();
        if (localView == null)
        {
          super.a();
          return;
        }
        // Type 3 with ac false drops into the else branch, where nvT2 != 4 sends it to super.a().
        if ((nvT2 == 3) && (this.val$a.ac))
        {
          com.mbridge.msdk.nativex.view.mbfullview.a.a(this.val$a.getContext()).a(localView, this.val$a.C);
          Context localContext = this.val$a.getContext();
          CampaignEx localCampaignEx = this.val$a.K;
          String str = this.val$a.K.getCampaignUnitId();
          if (localCampaignEx != null) {
            try
            {
              if ((localCampaignEx.getNativeVideoTracking() != null) && (localCampaignEx.getNativeVideoTracking().o() != null))
              {
                for (String str2 : localCampaignEx.getNativeVideoTracking().o())
                {
                  // Null or empty tracking entries are skipped, and a failure while reading the
                  // list is only printed, so the web view is still shown afterwards.
                  if (!TextUtils.isEmpty(str2)) {
                    b.a(localContext, localCampaignEx, str, str2, false, true);
                  }
                }
              }
            }
            catch (Exception localException)
            {
              localException.printStackTrace();
            }
          }
        }
        else
        {
          if (nvT2 != 4)
          {
            super.a();
            return;
          }
          com.mbridge.msdk.nativex.view.mbfullview.a.a(this.val$a.getContext()).a(localView, this.val$a.C);
          String str1 = this.val$a.K.getClickURL();
          // With an empty click URL, no notice is sent and nothing is loaded, but webViewShow
          // still runs below.
          if (!TextUtils.isEmpty(str1))
          {
            b.a(this.val$a.getContext(), this.val$a.K, this.val$a.q(), this.val$a.getAddNVT2ToNoticeURL(), true, false);
            WindVaneWebViewForNV localWebView = this.val$a.y;
            localWebView.loadUrl(str1);
            SensorsDataAutoTrackHelper.loadUrl2(localWebView, str1);
          }
        }
        // Reached only by the two handled paths; every fallback returns before this line.
        localWindVaneWebViewForNV.webViewShow(this.val$a.K, this.val$a.q());
        localWindVaneWebViewForNV.orientation(this.val$a.i_3);
        return;
      }
      super.a();
      return;
    }
    super.a();
  }
}
