/*
 * Wires IntegralFragment to its layout. The constructor finds each view by id in the given root,
 * casts it to the declared type and stores it in the fragment's field. It also attaches a
 * debouncing listener to eight clickable views, and each of those listeners forwards the click to
 * the fragment's single onViewClicked method. The eight clicked views are kept here so unbind can
 * detach their listeners later. Construct this once per inflated view hierarchy and call unbind
 * once when that hierarchy is discarded, because a second unbind throws.
 */
package com.ixrito.com.feng.integral;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.common.view.MyScrollView;

/**
 * Implements Unbinder so the fragment can release every binding made in the constructor through
 * one unbind call.
 */
public class IntegralFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private IntegralFragment target;

  /**
   * Each ...ClickView field holds the exact view that received a listener, so unbind can remove
   * that listener without looking the view up again.
   */
  private View integralLlRuleClickView;

  private View taskFlDailyClickView;

  private View taskFlNoviceClickView;

  private View taskBtnReceiveClickView;

  private View integralTvExchangeClickView;

  private View integralRvMonthlyRewardClickView;

  private View integralIvSignClickView;

  private View llIntegralClickView;

  /**
   * source must be the root that contains every id below. Fields are filled in lookup order, so a
   * missing view stops binding partway and leaves the fields after it unset.
   */
  public IntegralFragment_ViewBinding(final IntegralFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent, so a layout change that
    // drops the view shows up here rather than as a null later.
    view = Utils.findRequiredView(source, R.id.integral_ll_rule, "field 'integralLlRule' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with the field description if
    // the layout declares a different widget type.
    target.integralLlRule = Utils.castView(view, R.id.integral_ll_rule, "field 'integralLlRule'", LinearLayout.class);
    integralLlRuleClickView = view;
    // All eight clickable views follow this pattern. The debouncing listener suppresses rapid
    // repeated taps before the fragment sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler receives every click, so the fragment must tell the source apart by the
        // View passed in.
        target.onViewClicked(p0);
      }
    });
    target.taskTvDaily = Utils.findRequiredViewAsType(source, R.id.task_tv_daily, "field 'taskTvDaily'", TextView.class);
    // No type is given here, so this view and task_iv_novice below are bound as plain View without
    // a cast check.
    target.taskIvDaily = Utils.findRequiredView(source, R.id.task_iv_daily, "field 'taskIvDaily'");
    view = Utils.findRequiredView(source, R.id.task_fl_daily, "field 'taskFlDaily' and method 'onViewClicked'");
    target.taskFlDaily = Utils.castView(view, R.id.task_fl_daily, "field 'taskFlDaily'", FrameLayout.class);
    taskFlDailyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskTvNovice = Utils.findRequiredViewAsType(source, R.id.task_tv_novice, "field 'taskTvNovice'", TextView.class);
    target.taskIvNovice = Utils.findRequiredView(source, R.id.task_iv_novice, "field 'taskIvNovice'");
    view = Utils.findRequiredView(source, R.id.task_fl_novice, "field 'taskFlNovice' and method 'onViewClicked'");
    target.taskFlNovice = Utils.castView(view, R.id.task_fl_novice, "field 'taskFlNovice'", FrameLayout.class);
    taskFlNoviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskTvProgress = Utils.findRequiredViewAsType(source, R.id.task_tv_progress, "field 'taskTvProgress'", TextView.class);
    target.taskTvExtraIntegral = Utils.findRequiredViewAsType(source, R.id.task_tv_extra_integral, "field 'taskTvExtraIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.task_btn_receive, "field 'taskBtnReceive' and method 'onViewClicked'");
    // task_btn_receive is checked only against TextView, so any TextView subclass in the layout
    // passes.
    target.taskBtnReceive = Utils.castView(view, R.id.task_btn_receive, "field 'taskBtnReceive'", TextView.class);
    taskBtnReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", RecyclerView.class);
    target.integralTvRecommend = Utils.findRequiredViewAsType(source, R.id.integral_tv_recommend, "field 'integralTvRecommend'", TextView.class);
    target.integralRvRecommend = Utils.findRequiredViewAsType(source, R.id.integral_rv_recommend, "field 'integralRvRecommend'", RecyclerView.class);
    target.integralTvLevel = Utils.findRequiredViewAsType(source, R.id.integral_tv_level, "field 'integralTvLevel'", TextView.class);
    target.integralIvPhoto = Utils.findRequiredViewAsType(source, R.id.integral_iv_photo, "field 'integralIvPhoto'", ImageView.class);
    target.integralTvIntegral = Utils.findRequiredViewAsType(source, R.id.integral_tv_integral, "field 'integralTvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_tv_exchange, "field 'integralTvExchange' and method 'onViewClicked'");
    // integral_tv_exchange is checked against Button, so the layout must declare a Button or a
    // subclass at that id.
    target.integralTvExchange = Utils.castView(view, R.id.integral_tv_exchange, "field 'integralTvExchange'", Button.class);
    integralTvExchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integralTvSignProgress = Utils.findRequiredViewAsType(source, R.id.integral_tv_sign_progress, "field 'integralTvSignProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.integral_rv_monthly_reward, "field 'integralRvMonthlyReward' and method 'onViewClicked'");
    // integral_rv_monthly_reward is bound as an ImageView, not a RecyclerView, and is one of the
    // clickable views.
    target.integralRvMonthlyReward = Utils.castView(view, R.id.integral_rv_monthly_reward, "field 'integralRvMonthlyReward'", ImageView.class);
    integralRvMonthlyRewardClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_iv_sign, "field 'integralIvSign' and method 'onViewClicked'");
    target.integralIvSign = Utils.castView(view, R.id.integral_iv_sign, "field 'integralIvSign'", ImageView.class);
    integralIvSignClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integralIvSignPen = Utils.findRequiredViewAsType(source, R.id.integral_iv_sign_pen, "field 'integralIvSignPen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
    target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    llIntegralClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.integralLlHeader = Utils.findRequiredViewAsType(source, R.id.integral_ll_header, "field 'integralLlHeader'", LinearLayout.class);
    // The scroll container must be the app's MyScrollView type, so a stock ScrollView in the
    // layout would fail the cast.
    target.integralScrollView = Utils.findRequiredViewAsType(source, R.id.integral_scroll_view, "field 'integralScrollView'", MyScrollView.class);
    target.taskLlRoom = Utils.findRequiredViewAsType(source, R.id.task_ll_room, "field 'taskLlRoom'", LinearLayout.class);
    target.flSign = Utils.findRequiredViewAsType(source, R.id.fl_sign, "field 'flSign'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
    target.integralIvBg = Utils.findRequiredViewAsType(source, R.id.integral_iv_bg, "field 'integralIvBg'", ImageView.class);
    target.llRecommendedTitle = Utils.findRequiredViewAsType(source, R.id.ll_recommended_title, "field 'llRecommendedTitle'", LinearLayout.class);
    target.integralFlToolbar = Utils.findRequiredViewAsType(source, R.id.integral_fl_toolbar, "field 'integralFlToolbar'", FrameLayout.class);
    target.integralTitleTv = Utils.findRequiredViewAsType(source, R.id.integral_title_tv, "field 'integralTitleTv'", TextView.class);
    target.integralIvArrows = Utils.findRequiredViewAsType(source, R.id.integral_iv_arrows, "field 'integralIvArrows'", ImageView.class);
  }

  /**
   * Clears the fragment's view references and detaches the listeners. It may run at most once per
   * binding.
   */
  @Override
  public void unbind() {
    IntegralFragment target = this.target;
    // A second call finds target null and throws, which signals a double unbind instead of
    // silently ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the guard above rejects any later call.
    this.target = null;

    // Nulling each field lets the fragment outlive its views without holding them, and any later
    // use of a field shows up as a null rather than a stale view.
    target.integralLlRule = null;
    target.taskTvDaily = null;
    target.taskIvDaily = null;
    target.taskFlDaily = null;
    target.taskTvNovice = null;
    target.taskIvNovice = null;
    target.taskFlNovice = null;
    target.taskTvProgress = null;
    target.taskTvExtraIntegral = null;
    target.taskBtnReceive = null;
    target.taskRv = null;
    target.integralTvRecommend = null;
    target.integralRvRecommend = null;
    target.integralTvLevel = null;
    target.integralIvPhoto = null;
    target.integralTvIntegral = null;
    target.integralTvExchange = null;
    target.integralTvSignProgress = null;
    target.integralRvMonthlyReward = null;
    target.integralIvSign = null;
    target.integralIvSignPen = null;
    target.llIntegral = null;
    target.integralLlHeader = null;
    target.integralScrollView = null;
    target.taskLlRoom = null;
    target.flSign = null;
    target.toolbar = null;
    target.integralIvBg = null;
    target.llRecommendedTitle = null;
    target.integralFlToolbar = null;
    target.integralTitleTv = null;
    target.integralIvArrows = null;

    // Each listener captures target, so removing it breaks the path from the old views back to the
    // fragment. The stored ClickView references are then dropped as well.
    integralLlRuleClickView.setOnClickListener(null);
    integralLlRuleClickView = null;
    taskFlDailyClickView.setOnClickListener(null);
    taskFlDailyClickView = null;
    taskFlNoviceClickView.setOnClickListener(null);
    taskFlNoviceClickView = null;
    taskBtnReceiveClickView.setOnClickListener(null);
    taskBtnReceiveClickView = null;
    integralTvExchangeClickView.setOnClickListener(null);
    integralTvExchangeClickView = null;
    integralRvMonthlyRewardClickView.setOnClickListener(null);
    integralRvMonthlyRewardClickView = null;
    integralIvSignClickView.setOnClickListener(null);
    integralIvSignClickView = null;
    llIntegralClickView.setOnClickListener(null);
    llIntegralClickView = null;
  }
}
