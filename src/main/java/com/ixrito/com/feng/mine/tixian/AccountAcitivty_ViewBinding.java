/*
 * Binds AccountAcitivty's fields and click handling to views under a root view, failing fast when
 * a required id is missing or has the wrong type. Seven views get a DebouncingOnClickListener that
 * forwards to target.onClick, and each of those views is kept in a field so unbind can detach it.
 * unbind clears the target's fields and all listeners once; a second call throws.
 */
package com.ixrito.com.feng.mine.tixian;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class AccountAcitivty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private AccountAcitivty target;

  /**
   * The view fields below keep the clickable views so unbind can remove their listeners.
   */
  private View view7f090506;

  private View view7f0902f2;

  private View view7f0902ef;

  private View view7f0902ee;

  private View view7f09041b;

  private View view7f0900a9;

  private View view7f080438;

  public AccountAcitivty_ViewBinding(AccountAcitivty target) {
    // Uses the window's decor view as root, so it only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public AccountAcitivty_ViewBinding(final AccountAcitivty target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or not a ViewGroup; the quoted text names the field in the error
    // message.
    target.container = Utils.findRequiredViewAsType(source, R.id.balance_container, "field 'container'", ViewGroup.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.balance_amount_tv, "field 'tvAccount'", TextView.class);
    target.tvLastJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_last_jiesuan, "field 'tvLastJiesuan'", TextView.class);
    target.tvThisJiesuan = Utils.findRequiredViewAsType(source, R.id.tv_this_jiesuan, "field 'tvThisJiesuan'", TextView.class);
    target.tvWaitIncome = Utils.findRequiredViewAsType(source, R.id.tv_wait_income, "field 'tvWaitIncome'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_points_balance = Utils.findRequiredViewAsType(source, R.id.tv_points_balance, "field 'tv_points_balance'", TextView.class);
    // The withdraw views are both fields and click targets, so they are found as plain views first
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_balance_withdraw, "field 'tv_balance_withdraw' and method 'onClick'");
    target.tv_balance_withdraw = Utils.castView(view, R.id.tv_balance_withdraw, "field 'tv_balance_withdraw'", TextView.class);
    view7f090506 = view;
    // The ButterKnife debouncing listener drops a repeat tap that arrives before the previous one
    // is re-enabled, then forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_points_balance_withdraw, "field 'tv_points_balance_withdraw' and method 'onClick'");
    target.tv_points_balance_withdraw = Utils.castView(view, R.id.tv_points_balance_withdraw, "field 'tv_points_balance_withdraw'", TextView.class);
    view7f09041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views have no field; they are bound only for their click listeners.
    view = Utils.findRequiredView(source, R.id.account_report_forms, "method 'onClick'");
    view7f0902f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_incomme_detail, "method 'onClick'");
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_cash_record, "method 'onClick'");
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.balance_tip_img, "method 'onClick'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AccountAcitivty target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvAccount = null;
    target.tvLastJiesuan = null;
    target.tvThisJiesuan = null;
    target.tvWaitIncome = null;
    target.tv_balance = null;
    target.tv_points_balance = null;
    target.tv_balance_withdraw = null;
    target.tv_points_balance_withdraw = null;

    // Removing the listeners drops the anonymous classes that hold the final target reference.
    view7f090506.setOnClickListener(null);
    view7f090506 = null;
    view7f09041b.setOnClickListener(null);
    view7f09041b = null;
    view7f0902f2.setOnClickListener(null);
    view7f0902f2 = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f080438.setOnClickListener(null);
    view7f080438 = null;
  }
}
