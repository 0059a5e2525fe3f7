/*
 * Looks up each of the fragment's required views in the given root view by resource ID and assigns
 * them straight into the fragment's fields, then clears those fields again on unbind. The
 * constructor must run after the fragment's layout is inflated, since every lookup here is
 * required. unbind is meant to be called once, when the views go away, and a second call fails.
 */
package com.ixrito.com.feng.opencard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.oushangfeng.marqueelayout.MarqueeLayout;

public class OpenCardFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can find the fragment again; null means the bindings have already been
   * cleared.
   */
  private OpenCardFragment target;

  public OpenCardFragment_ViewBinding(OpenCardFragment target, View source) {
    this.target = target;

    // The toolbar field is bound to the ID toolabr as it stands; the quoted field name goes into
    // the error raised when a required view is missing or has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolabr, "field 'toolbar'", FrameLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_open_card = Utils.findRequiredViewAsType(source, R.id.rv_open_card, "field 'rv_open_card'", RecyclerView.class);
    target.marquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'marquee'", MarqueeLayout.class);
    target.tv_rule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tv_rule'", TextView.class);
    target.iv_open_card_btn = Utils.findRequiredViewAsType(source, R.id.iv_open_card_btn, "field 'iv_open_card_btn'", ImageView.class);
    target.ll_fold = Utils.findRequiredViewAsType(source, R.id.ll_fold, "field 'll_fold'", LinearLayout.class);
    target.iv_open_card_top = Utils.findRequiredViewAsType(source, R.id.iv_open_card_top, "field 'iv_open_card_top'", ImageView.class);
    target.iv_fold_1 = Utils.findRequiredViewAsType(source, R.id.iv_fold_1, "field 'iv_fold_1'", ImageView.class);
    target.iv_fold_2 = Utils.findRequiredViewAsType(source, R.id.iv_fold_2, "field 'iv_fold_2'", ImageView.class);
    target.iv_fold_3 = Utils.findRequiredViewAsType(source, R.id.iv_fold_3, "field 'iv_fold_3'", ImageView.class);
    target.iv_fold_4 = Utils.findRequiredViewAsType(source, R.id.iv_fold_4, "field 'iv_fold_4'", ImageView.class);
  }

  @Override
  public void unbind() {
    OpenCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later unbind call hit the exception above
    // instead of clearing the fields twice.
    this.target = null;

    target.toolbar = null;
    target.iv_back = null;
    target.rv_open_card = null;
    target.marquee = null;
    target.tv_rule = null;
    target.iv_open_card_btn = null;
    target.ll_fold = null;
    target.iv_open_card_top = null;
    target.iv_fold_1 = null;
    target.iv_fold_2 = null;
    target.iv_fold_3 = null;
    target.iv_fold_4 = null;
  }
}
