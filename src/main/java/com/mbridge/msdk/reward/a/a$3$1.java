/*
 * Runnable that, when run, makes one call to c.a().a(...) using state of a$3's outer object and
 * the captured campaign, list and three strings, with a$3$1$1 as the callback.
 */
package com.mbridge.msdk.reward.a;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.reward.adapter.c;
import com.mbridge.msdk.videocommon.download.g;

import java.util.List;

final class a$3$1
  implements Runnable
{
  final a$3 this$1;
  final CampaignEx val$a;
  final List val$b;
  final String val$c;
  final String val$d;
  final String val$e;

  a$3$1(a$3 param3, CampaignEx paramCampaignEx, List paramList, String paramString1, String paramString2, String paramString3)
  {
    this.this$1 = param3;
    this.val$a = paramCampaignEx;
    this.val$b = paramList;
    this.val$c = paramString1;
    this.val$d = paramString2;
    this.val$e = paramString3;
  }
  
  @Override
  public final void run()
  {
    // Both a$3's val$b and this runnable's val$b are passed. The template from
    // getRewardTemplateMode().d() is used directly and as the key for g.a().b(...), and the fifth
    // argument is always null.
    c.a().a(this.this$1.this$0.D, this.this$1.this$0.t, this.this$1.this$0.y, this.this$1.this$0.z, null, this.val$a.getRewardTemplateMode().d(), this.this$1.this$0.u_3, this.this$1.val$b, this.val$b, g.a().b(this.val$a.getRewardTemplateMode().d()), this.val$c, this.val$d, this.val$e, this.this$1.this$0.k_3, new a$3$1$1(this));
  }
}
