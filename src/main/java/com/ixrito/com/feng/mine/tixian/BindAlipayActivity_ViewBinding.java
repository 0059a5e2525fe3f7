/*
 * Connects BindAlipayActivity's annotated fields to the views in its layout, routes their clicks
 * to its onClick, and undoes both in unbind. Each lookup by id throws when the view is missing or
 * has the wrong type, so the layout and the field types must agree. Clicks go through
 * DebouncingOnClickListener, which suppresses rapid repeat clicks. The seven clickable views are
 * kept in fields so unbind can detach their listeners.
 */
package com.ixrito.com.feng.mine.tixian;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.common.view.ClearEditText;

public class BindAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private BindAlipayActivity target;

  /**
   * These fields hold views that have click listeners, only so unbind can detach them.
   */
  private View llBackView;
  private View btGetCodeView;
  private View tvBindView;
  private View ivCheckedView;
  private View tvCheckedView;
  private View tvAgreementView;
  private View imgTipCloseView;

  /**
   * Binds against the activity's decor view, so the layout must already be set, as onCreate does
   * before ButterKnife.bind.
   */
  public BindAlipayActivity_ViewBinding(BindAlipayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the exception message if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // Each listener forwards to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", ClearEditText.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_get_code, "field 'btGetCode' and method 'onClick'");
    target.btGetCode = Utils.castView(view, R.id.bt_get_code, "field 'btGetCode'", TextView.class);
    btGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdCard'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_checked, "field 'iv_checked' and method 'onClick'");
    target.iv_checked = Utils.castView(view, R.id.iv_checked, "field 'iv_checked'", ImageView.class);
    ivCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_checked, "field 'tv_checked' and method 'onClick'");
    target.tv_checked = Utils.castView(view, R.id.tv_checked, "field 'tv_checked'", TextView.class);
    tvCheckedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClick'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has a click handler but no field, so only the listener is wired.
    view = Utils.findRequiredView(source, R.id.img_tip_close, "method 'onClick'");
    imgTipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindAlipayActivity target = this.target;
    // A second unbind call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them there fails.
    target.llBack = null;
    target.tvTitle = null;
    target.llThreeTitle = null;
    target.rlTitle = null;
    target.etRealName = null;
    target.etAlipay = null;
    target.etPhone = null;
    target.etCode = null;
    target.btGetCode = null;
    target.tvBind = null;
    target.tv_tip = null;
    target.etIdCard = null;
    target.iv_checked = null;
    target.tv_checked = null;
    target.tv_agreement = null;

    // Detaching each listener drops the anonymous listener's reference to the target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    btGetCodeView.setOnClickListener(null);
    btGetCodeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
    ivCheckedView.setOnClickListener(null);
    ivCheckedView = null;
    tvCheckedView.setOnClickListener(null);
    tvCheckedView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    imgTipCloseView.setOnClickListener(null);
    imgTipCloseView = null;
  }
}
