/*
 * Runnable that calls c.a().a(...) once, using state of a$5's outer object, a$5's val$a and val$b,
 * and the three captured strings, with a$5$1$1 as the callback.
 */
package com.mbridge.msdk.reward.a;

import com.mbridge.msdk.reward.adapter.c;
import com.mbridge.msdk.videocommon.download.g;

final class a$5$1
  implements Runnable
{
  final a$5 this$1;
  final String val$a;
  final String val$b;
  final String val$c;

  a$5$1(a$5 param5, String paramString1, String paramString2, String paramString3)
  {
    this.this$1 = param5;
    this.val$a = paramString1;
    this.val$b = paramString2;
    this.val$c = paramString3;
  }
  
  @Override
  public final void run()
  {
    // getMof_template_url() of a$5's val$a is passed directly and as the key for g.a().b(...).
    // val$c is passed twice.
    c.a().a(this.this$1.this$0.D, this.this$1.this$0.t, this.this$1.this$0.y, this.this$1.this$0.z, this.val$a, this.val$b, this.val$c, this.this$1.val$a.getMof_template_url(), this.this$1.this$0.u_3, this.this$1.val$a, this.this$1.val$b, g.a().b(this.this$1.val$a.getMof_template_url()), this.val$c, this.this$1.this$0.k_3, new a$5$1$1(this), true);
  }
}
