/*
 * Wires the share screen's 24 view fields to views of its layout and clears them again under
 * ButterKnife's Unbinder contract. Binding happens in the constructor: each field gets the view
 * with its id under the root, cast to the field's type. A missing or mistyped view throws at once,
 * naming the field. By default the root is the activity window's decor view, so the content view
 * must be set before binding. unbind drops the target first and then every field, and a second
 * call throws IllegalStateException.
 */
package com.ixrito.com.feng.share;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is caught.
   */
  private ShareActivity target;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgGoods = Utils.findRequiredViewAsType(source, R.id.img_goods, "field 'imgGoods'", ImageView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.ivPlatform = Utils.findRequiredViewAsType(source, R.id.iv_platform, "field 'ivPlatform'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    // The field name and the id differ here (home_goods_coupon), so renaming one does not rename
    // the other; the quoted text is what the error names.
    target.goodsCoupon = Utils.findRequiredViewAsType(source, R.id.home_goods_coupon, "field 'goodsCoupon'", TextView.class);
    // Likewise cashback is bound to tv_cashback.
    target.cashback = Utils.findRequiredViewAsType(source, R.id.tv_cashback, "field 'cashback'", TextView.class);
    target.tvSalesNum = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tvSalesNum'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    // The content field is an EditText despite its tv prefix, so a plain TextView under this id
    // would fail the type check.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    target.llWeixinFriend = Utils.findRequiredViewAsType(source, R.id.ll_weixin_friend, "field 'llWeixinFriend'", LinearLayout.class);
    target.llSaveImg = Utils.findRequiredViewAsType(source, R.id.ll_save_img, "field 'llSaveImg'", LinearLayout.class);
    target.llCopy = Utils.findRequiredViewAsType(source, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    target.llCopyTcode = Utils.findRequiredViewAsType(source, R.id.ll_copy_tcode, "field 'llCopyTcode'", LinearLayout.class);
    target.llSharepic = Utils.findRequiredViewAsType(source, R.id.ll_sharepic, "field 'llSharepic'", LinearLayout.class);
    target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
    target.llSv = Utils.findRequiredViewAsType(source, R.id.ll_sv, "field 'llSv'", LinearLayout.class);
    target.tvQuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_quan_price, "field 'tvQuanPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity's views be released; after unbind the fields read as
    // null, so code that runs later must not use them.
    target.rlTitle = null;
    target.imgGoods = null;
    target.ivCopy = null;
    target.ivPlatform = null;
    target.goodsTitle = null;
    target.goodsCoupon = null;
    target.cashback = null;
    target.tvSalesNum = null;
    target.rv = null;
    target.tvChooseAll = null;
    target.tvContent = null;
    target.llShare = null;
    target.llWeixin = null;
    target.llWeixinFriend = null;
    target.llSaveImg = null;
    target.llCopy = null;
    target.llCopyTcode = null;
    target.llSharepic = null;
    target.llThreeTitle = null;
    target.llSv = null;
    target.tvQuanPrice = null;
    target.tvPrice = null;
    target.llBack = null;
    target.tvTitle = null;
  }
}
