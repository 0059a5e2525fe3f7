/*
 * Click handler that logs the tap and passes the clicked view's context to MBMediaView through
 * access$12500; an Exception is logged by its message and swallowed.
 */
package com.mbridge.msdk.nativex.view;

import android.view.View;

import com.mbridge.msdk.foundation.tools.o;
import com.mbridge.msdk.widget.a;

final class MBMediaView$4
  extends a
{
  final MBMediaView val$a;

  MBMediaView$4(MBMediaView paramMBMediaView)
  {
    this.val$a = paramMBMediaView;
  }
  
  @Override
  protected final void a(View paramView)
  {
    try
    {
      o.b("MBMediaView", "点击安装 click");
      MBMediaView.access$12500(this.val$a, paramView.getContext());
      return;
    }
    catch (Exception localException)
    {
      o.d("MBMediaView", localException.getMessage());
    }
  }
}
