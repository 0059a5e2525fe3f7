/*
 * Click handler for MBMediaView that chooses one of three outcomes from the view's flags. When d_3
 * is set and h_3 is not, it calls access$15100 only if the player is playing and its half-loading
 * view is hidden. When h_3 is set, it calls access$15200. Otherwise it hands a context to
 * access$12500.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.o;
import com.mbridge.msdk.widget.a;

final class MBMediaView$11
  extends a
{
  final MBMediaView this$0;

  MBMediaView$11(MBMediaView paramMBMediaView)
  {
    this.this$0 = paramMBMediaView;
  }
  
  @Override
  protected final void a(View paramView)
  {
    try
    {
      // access$15000 runs only when h_3 is false, and t_2's sound indicator and progress view are
      // switched on before any branch is chosen.
      if (!this.this$0.h_3) {
        MBMediaView.access$15000(this.this$0);
      }
      this.this$0.t_2.showSoundIndicator(true);
      this.this$0.t_2.showProgressView(true);
      // B counts as absent when it is null or has no parent.
      if ((this.this$0.d_3) && (!this.this$0.h_3) && ((this.this$0.B == null) || (this.this$0.B.getParent() == null)))
      {
        if ((!this.this$0.t_2.halfLoadingViewisVisible()) && (this.this$0.t_2.isPlaying()))
        {
          MBMediaView.access$15100(this.this$0);
          return;
        }
        o.b("MBMediaView", "is loading or no playing return;");
        return;
      }
      if (this.this$0.h_3)
      {
        o.b("MBMediaView", "fullScreenShowUI");
        MBMediaView.access$15200(this.this$0);
        return;
      }
      // Full screen is not allowed here, so the click goes to the ad's target instead
      if (this.this$0.ai != null)
      {
        // ai is used as the context when present; the tapped view's context is the fallback.
        MBMediaView.access$12500(this.this$0, this.this$0.ai);
      }
      else
      {
        MBMediaView.access$12500(this.this$0, paramView.getContext());
      }
      o.d("MBMediaView", "不允许全屏 跳gp");
    }
    catch (Throwable localThrowable)
    {
      // Any Throwable from the body is logged and swallowed, so the click never propagates an
      // error.
      o.b("MBMediaView", localThrowable.getMessage(), localThrowable);
    }
  }
}
