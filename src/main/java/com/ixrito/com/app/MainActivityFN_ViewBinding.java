/*
 * Binds the main screen's view pager and five tab slots (each a frame, a Lottie animation, an
 * image and a text) from a view hierarchy onto fields of MainActivityFN, and later clears them.
 * The constructor looks up every view by id and fails at the first one that is missing or of the
 * wrong class. unbind nulls the same fields and may run only once per binding object.
 */
package com.ixrito.com.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrito.com.R;
import com.ixrito.common.view.NoScrollViewPager;

public class MainActivityFN_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which activity to clear. It is set to null there, which marks this
   * binding as spent.
   */
  private MainActivityFN target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be inflated when
   * this runs, or the lookups fail.
   */
  public MainActivityFN_ViewBinding(MainActivityFN target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the fields in the order they are listed here, and each lookup searches the whole subtree
   * under source.
   */
  public MainActivityFN_ViewBinding(MainActivityFN target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted field name is put in that error.
    target.mainactivityViewpager = Utils.findRequiredViewAsType(source, R.id.mainactivity_viewpager, "field 'mainactivityViewpager'", NoScrollViewPager.class);
    target.fl_tab_1 = Utils.findRequiredViewAsType(source, R.id.fl_tab_1, "field 'fl_tab_1'", FrameLayout.class);
    target.lav_tab_1 = Utils.findRequiredViewAsType(source, R.id.lav_tab_1, "field 'lav_tab_1'", LottieAnimationView.class);
    target.iv_tab_1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_1, "field 'iv_tab_1'", ImageView.class);
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.fl_tab_2 = Utils.findRequiredViewAsType(source, R.id.fl_tab_2, "field 'fl_tab_2'", FrameLayout.class);
    target.lav_tab_2 = Utils.findRequiredViewAsType(source, R.id.lav_tab_2, "field 'lav_tab_2'", LottieAnimationView.class);
    target.iv_tab_2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_2, "field 'iv_tab_2'", ImageView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.fl_tab_3 = Utils.findRequiredViewAsType(source, R.id.fl_tab_3, "field 'fl_tab_3'", FrameLayout.class);
    target.lav_tab_3 = Utils.findRequiredViewAsType(source, R.id.lav_tab_3, "field 'lav_tab_3'", LottieAnimationView.class);
    target.iv_tab_3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_3, "field 'iv_tab_3'", ImageView.class);
    target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
    target.fl_tab_4 = Utils.findRequiredViewAsType(source, R.id.fl_tab_4, "field 'fl_tab_4'", FrameLayout.class);
    target.lav_tab_4 = Utils.findRequiredViewAsType(source, R.id.lav_tab_4, "field 'lav_tab_4'", LottieAnimationView.class);
    target.iv_tab_4 = Utils.findRequiredViewAsType(source, R.id.iv_tab_4, "field 'iv_tab_4'", ImageView.class);
    target.tv_tab_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tv_tab_4'", TextView.class);
    target.fl_tab_5 = Utils.findRequiredViewAsType(source, R.id.fl_tab_5, "field 'fl_tab_5'", FrameLayout.class);
    target.lav_tab_5 = Utils.findRequiredViewAsType(source, R.id.lav_tab_5, "field 'lav_tab_5'", LottieAnimationView.class);
    target.iv_tab_5 = Utils.findRequiredViewAsType(source, R.id.iv_tab_5, "field 'iv_tab_5'", ImageView.class);
    target.tv_tab_5 = Utils.findRequiredViewAsType(source, R.id.tv_tab_5, "field 'tv_tab_5'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local first, so the fields can still be cleared after the instance
    // field is nulled.
    MainActivityFN target = this.target;
    // A second unbind call reaches this check and throws, because the first call left the target
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to these views so they are no longer reachable through its
    // fields after teardown.
    target.mainactivityViewpager = null;
    target.fl_tab_1 = null;
    target.lav_tab_1 = null;
    target.iv_tab_1 = null;
    target.tv_tab_1 = null;
    target.fl_tab_2 = null;
    target.lav_tab_2 = null;
    target.iv_tab_2 = null;
    target.tv_tab_2 = null;
    target.fl_tab_3 = null;
    target.lav_tab_3 = null;
    target.iv_tab_3 = null;
    target.tv_tab_3 = null;
    target.fl_tab_4 = null;
    target.lav_tab_4 = null;
    target.iv_tab_4 = null;
    target.tv_tab_4 = null;
    target.fl_tab_5 = null;
    target.lav_tab_5 = null;
    target.iv_tab_5 = null;
    target.tv_tab_5 = null;
  }
}
