/*
 * Binds a TXActivity's views into its fields and sends taps on six views to its single onClick
 * method, then undoes both in unbind. The one-argument constructor uses the window's decor view as
 * the search root, and the two-argument constructor does the work. Every lookup is required, so a
 * missing id or a view of the wrong type fails binding with an exception instead of leaving a
 * field null. Taps pass through DebouncingOnClickListener, which ignores a repeat tap that comes
 * before its debounce resets. unbind may run only once per binding.
 */
package com.ixrito.com.feng.mine.tixian;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class TXActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private TXActivity target;

  /**
   * The six views that get click listeners are kept so unbind can detach them; three of them have
   * no field on the target.
   */
  private View ivClearView;
  private View purseWithdrawAllView;
  private View imgTipCloseView;
  private View clAlipayInfoView;
  private View txView;
  private View ivBackView;

  /**
   * Searches the whole window content, so every bound id must appear somewhere in the activity's
   * layout.
   */
  public TXActivity_ViewBinding(TXActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted strings only name the field or method for the exception that is thrown when a view
   * is missing or has the wrong type.
   */
  public TXActivity_ViewBinding(final TXActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvAlipayStatus = Utils.findRequiredViewAsType(source, R.id.tv_alipay_status, "field 'tvAlipayStatus'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    // iv_clear is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and then given a listener.
    View view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the tapped view itself, so onClick must tell the buttons apart
        // by the view's id.
        target.onClick(p0);
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.purse_withdraw_all, "field 'tvAllTi' and method 'onClick'");
    target.tvAllTi = Utils.castView(view1, R.id.purse_withdraw_all, "field 'tvAllTi'", TextView.class);
    purseWithdrawAllView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTxDesc = Utils.findRequiredViewAsType(source, R.id.tv_tx_desc, "field 'tvTxDesc'", TextView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.rebateBalanceTv = Utils.findRequiredViewAsType(source, R.id.purse_rebate_balance, "field 'rebateBalanceTv'", TextView.class);
    target.withdrawTipFl = Utils.findRequiredViewAsType(source, R.id.fl_tip_witdhdraw, "field 'withdrawTipFl'", FrameLayout.class);
    target.tv_tip_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_tip_withdraw, "field 'tv_tip_withdraw'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.img_tip_close, "field 'img_tip_close' and method 'onClick'");
    target.img_tip_close = Utils.castView(view2, R.id.img_tip_close, "field 'img_tip_close'", ImageView.class);
    imgTipCloseView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local variable is reused for cl_alipay_info, tv_tx and iv_back, which only get
    // listeners and are never stored on the target.
    view = Utils.findRequiredView(source, R.id.cl_alipay_info, "method 'onClick'");
    clAlipayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tx, "method 'onClick'");
    txView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TXActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding its views after unbind.
    target.tvTitle = null;
    target.tvName = null;
    target.tvAccount = null;
    target.tvAlipayStatus = null;
    target.etMoney = null;
    target.ivClear = null;
    target.tvTotalMoney = null;
    target.tvAllTi = null;
    target.tvTxDesc = null;
    target.llEdit = null;
    target.rvMoney = null;
    target.rebateBalanceTv = null;
    target.withdrawTipFl = null;
    target.tv_tip_withdraw = null;
    target.img_tip_close = null;

    // Listeners are removed because each anonymous listener holds the activity; the views are then
    // dropped from this object.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    purseWithdrawAllView.setOnClickListener(null);
    purseWithdrawAllView = null;
    imgTipCloseView.setOnClickListener(null);
    imgTipCloseView = null;
    clAlipayInfoView.setOnClickListener(null);
    clAlipayInfoView = null;
    txView.setOnClickListener(null);
    txView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
