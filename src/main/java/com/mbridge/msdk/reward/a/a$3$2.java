/*
 * Runnable that calls c.a().a(...) once, using state of a$3's outer object, the three captured
 * strings, the captured list and a$3$2$1 as the callback.
 */
package com.mbridge.msdk.reward.a;

import com.mbridge.msdk.reward.adapter.c;
import com.mbridge.msdk.videocommon.download.g;

import java.util.List;

final class a$3$2
  implements Runnable
{
  final a$3 this$1;
  final String val$a;
  final String val$b;
  final String val$c;
  final List val$d;

  a$3$2(a$3 param3, String paramString1, String paramString2, String paramString3, List paramList)
  {
    this.this$1 = param3;
    this.val$a = paramString1;
    this.val$b = paramString2;
    this.val$c = paramString3;
    this.val$d = paramList;
  }
  
  @Override
  public final void run()
  {
    // a$3's val$b supplies getMof_template_url(), passed directly and as the key for g.a().b(...).
    // val$c is passed twice, and the call ends with true.
    c.a().a(this.this$1.this$0.D, this.this$1.this$0.t, this.this$1.this$0.y, this.this$1.this$0.z, this.val$a, this.val$b, this.val$c, this.this$1.val$b.getMof_template_url(), this.this$1.this$0.u_3, this.this$1.val$b, this.val$d, g.a().b(this.this$1.val$b.getMof_template_url()), this.val$c, this.this$1.this$0.k_3, new a$3$2$1(this), true);
  }
}
