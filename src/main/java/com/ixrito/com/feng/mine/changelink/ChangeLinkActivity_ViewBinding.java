/*
 * Binds the views of the change-link screen to fields of a ChangeLinkActivity using ButterKnife
 * helpers, and later releases them. The constructor looks up each view id under a source view,
 * casts it to the field's type and assigns it on the activity. Seven of those views also get a
 * click listener that forwards every click to the activity's onViewClicked, and they are kept in
 * this object's own fields so unbind can detach their listeners. Call unbind only once: after it
 * the activity's bound fields are null, and a second call throws.
 */
package com.ixrito.com.feng.mine.changelink;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class ChangeLinkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a cleared binding
   * is recognised.
   */
  private ChangeLinkActivity target;

  /**
   * Clickable views held only so unbind can remove the listeners set on them; the views that take
   * no clicks need no such reference.
   */
  private View ivBackView;
  private View ivRefreshView;
  private View changeLinkIvDeleteView;
  private View changeLinkTvDeleteView;
  private View changeLinkTvCopyView;
  private View changeLinkTvShareView;
  private View changeLinkBtnView;

  /**
   * Binds against the activity's window decor view, so every id is searched in the whole window
   * hierarchy; the activity's content must already be set, or the required lookups fail.
   */
  public ChangeLinkActivity_ViewBinding(ChangeLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is not found under source, the ButterKnife helper throws an
   * IllegalStateException whose message uses the quoted field description, so a layout missing any
   * of these ids fails here rather than later with a null field.
   */
  public ChangeLinkActivity_ViewBinding(final ChangeLinkActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description if
    // it is another type; find and cast are split so the raw View can also be stored for unbind.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap calls onViewClicked once; because all seven views share that handler, it must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.changeLinkIvStateIcon = Utils.findRequiredViewAsType(source, R.id.change_link_iv_state_icon, "field 'changeLinkIvStateIcon'", ImageView.class);
    target.changeLinkTvState = Utils.findRequiredViewAsType(source, R.id.change_link_tv_state, "field 'changeLinkTvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_link_iv_delete, "field 'changeLinkIvDelete' and method 'onViewClicked'");
    target.changeLinkIvDelete = Utils.castView(view, R.id.change_link_iv_delete, "field 'changeLinkIvDelete'", ImageView.class);
    changeLinkIvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_link_tv_delete, "field 'changeLinkTvDelete' and method 'onViewClicked'");
    target.changeLinkTvDelete = Utils.castView(view, R.id.change_link_tv_delete, "field 'changeLinkTvDelete'", TextView.class);
    changeLinkTvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeLinkEt = Utils.findRequiredViewAsType(source, R.id.change_link_et, "field 'changeLinkEt'", EditText.class);
    target.changeLinkIcCopy = Utils.findRequiredViewAsType(source, R.id.change_link_ic_copy, "field 'changeLinkIcCopy'", ImageView.class);
    target.changeLinkTvDescription = Utils.findRequiredViewAsType(source, R.id.change_link_tv_description, "field 'changeLinkTvDescription'", TextView.class);
    target.changeLinkDescriptionGroup = Utils.findRequiredViewAsType(source, R.id.change_link_description_group, "field 'changeLinkDescriptionGroup'", Group.class);
    target.changeLinkRv = Utils.findRequiredViewAsType(source, R.id.change_link_rv, "field 'changeLinkRv'", RecyclerView.class);
    // The scroll bar indicator is bound as a plain View with no cast, so any view type with this
    // id satisfies it.
    target.changeLinkScrollBarIndicator = Utils.findRequiredView(source, R.id.change_link_scroll_bar_indicator, "field 'changeLinkScrollBarIndicator'");
    target.changeLinkScrollBar = Utils.findRequiredViewAsType(source, R.id.change_link_scroll_bar, "field 'changeLinkScrollBar'", FrameLayout.class);
    target.changeLinkLlRv = Utils.findRequiredViewAsType(source, R.id.change_link_ll_rv, "field 'changeLinkLlRv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.change_link_tv_copy, "field 'changeLinkTvCopy' and method 'onViewClicked'");
    target.changeLinkTvCopy = Utils.castView(view, R.id.change_link_tv_copy, "field 'changeLinkTvCopy'", TextView.class);
    changeLinkTvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_link_tv_share, "field 'changeLinkTvShare' and method 'onViewClicked'");
    target.changeLinkTvShare = Utils.castView(view, R.id.change_link_tv_share, "field 'changeLinkTvShare'", TextView.class);
    changeLinkTvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeLinkResultBtnGroup = Utils.findRequiredViewAsType(source, R.id.change_link_result_btn_group, "field 'changeLinkResultBtnGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.change_link_btn, "field 'changeLinkBtn' and method 'onViewClicked'");
    target.changeLinkBtn = Utils.castView(view, R.id.change_link_btn, "field 'changeLinkBtn'", TextView.class);
    changeLinkBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.changeLinkRvExplain = Utils.findRequiredViewAsType(source, R.id.change_link_rv_explain, "field 'changeLinkRvExplain'", RecyclerView.class);
    target.tvChangeLinkCountInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_link_count_info, "field 'tvChangeLinkCountInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeLinkActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail fast with this exception
    // instead of working on already-nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivRefresh = null;
    target.toolbar = null;
    target.changeLinkIvStateIcon = null;
    target.changeLinkTvState = null;
    target.changeLinkIvDelete = null;
    target.changeLinkTvDelete = null;
    target.changeLinkEt = null;
    target.changeLinkIcCopy = null;
    target.changeLinkTvDescription = null;
    target.changeLinkDescriptionGroup = null;
    target.changeLinkRv = null;
    target.changeLinkScrollBarIndicator = null;
    target.changeLinkScrollBar = null;
    target.changeLinkLlRv = null;
    target.changeLinkTvCopy = null;
    target.changeLinkTvShare = null;
    target.changeLinkResultBtnGroup = null;
    target.changeLinkBtn = null;
    target.changeLinkRvExplain = null;
    target.tvChangeLinkCountInfo = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // a reference to it after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    changeLinkIvDeleteView.setOnClickListener(null);
    changeLinkIvDeleteView = null;
    changeLinkTvDeleteView.setOnClickListener(null);
    changeLinkTvDeleteView = null;
    changeLinkTvCopyView.setOnClickListener(null);
    changeLinkTvCopyView = null;
    changeLinkTvShareView.setOnClickListener(null);
    changeLinkTvShareView = null;
    changeLinkBtnView.setOnClickListener(null);
    changeLinkBtnView = null;
  }
}
