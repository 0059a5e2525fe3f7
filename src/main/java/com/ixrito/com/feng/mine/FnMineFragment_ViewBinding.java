/*
 * Connects a fragment's view fields to the views in its inflated layout, and later disconnects
 * them. The constructor looks up each view by resource id under the given root, stores it straight
 * into the matching field of the fragment, and keeps the fragment in its own field. Unbind then
 * clears every one of those fields and the stored fragment. The constructor must run before the
 * fragment touches any of these fields, and unbind may be called only once per instance.
 */
package com.ixrito.com.feng.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;
import com.ixrito.com.feng.redenvelop.ScratchRedEnvelopView;
import com.beltebex.common.widget.ObservableScrollView;
import com.youth.banner.Banner;

public class FnMineFragment_ViewBinding implements Unbinder {
    /**
     * Held from the constructor until unbind and null afterwards, which is how a second unbind is
     * detected.
     */
    private FnMineFragment target;

    /**
     * source is the root view searched for each id; it must already contain all of them, because
     * every lookup is a required one.
     */
    public FnMineFragment_ViewBinding(FnMineFragment target, View source) {
        this.target = target;

        // Each lookup finds the view with the id, casts it to the given class and assigns it. If
        // the id is absent, Butter Knife throws an exception whose message uses the quoted field
        // description, so a layout change that drops an id fails here rather than later with a
        // null field.
        target.ivMyHead = Utils.findRequiredViewAsType(source, R.id.iv_my_head, "field 'ivMyHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        target.llMyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.llTiyan = Utils.findRequiredViewAsType(source, R.id.ll_tiyan, "field 'llTiyan'", LinearLayout.class);
        target.tvShengMoney = Utils.findRequiredViewAsType(source, R.id.tv_sheng_money, "field 'tvShengMoney'", TextView.class);
        target.llKaitong = Utils.findRequiredViewAsType(source, R.id.ll_kaitong, "field 'llKaitong'", LinearLayout.class);
        // Bound as a LinearLayout, so the view with this id must be a LinearLayout in the layout,
        // and the field must be declared with a type that can hold one.
        target.ivWenhao = Utils.findRequiredViewAsType(source, R.id.iv_wenhao, "field 'ivWenhao'", LinearLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llMallOrder = Utils.findRequiredViewAsType(source, R.id.ll_mall_order, "field 'llMallOrder'", LinearLayout.class);
        target.llMyTeam = Utils.findRequiredViewAsType(source, R.id.ll_my_team, "field 'llMyTeam'", LinearLayout.class);
        target.llEcommerceOrder = Utils.findRequiredViewAsType(source, R.id.ll_ecommerce_order, "field 'llEcommerceOrder'", LinearLayout.class);
        // The id contains a double underscore, and it must match the layout id exactly for the
        // lookup to succeed.
        target.llPrivilegeOrder = Utils.findRequiredViewAsType(source, R.id.ll_privilege__order, "field 'llPrivilegeOrder'", LinearLayout.class);
        target.llTixian = Utils.findRequiredViewAsType(source, R.id.ll_tixian, "field 'llTixian'", LinearLayout.class);
        // tvLevel is read from the tv_level_desc id, so the field name and the id name differ;
        // renaming either one must keep this pairing.
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level_desc, "field 'tvLevel'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The scroll container comes from a separate common widget library and the banner from a
        // third-party banner library; both are cast to those exact classes.
        target.r_all = Utils.findRequiredViewAsType(source, R.id.r_all, "field 'r_all'", ObservableScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_mine, "field 'mBanner'", Banner.class);
        target.ivVipFlag = Utils.findRequiredViewAsType(source, R.id.iv_vip_flag, "field 'ivVipFlag'", ImageView.class);
        target.rlVipBg = Utils.findRequiredViewAsType(source, R.id.rl_vip_bg, "field 'rlVipBg'", RelativeLayout.class);
        target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
        target.tvTodayDesc = Utils.findRequiredViewAsType(source, R.id.tv_today_desc, "field 'tvTodayDesc'", TextView.class);
        target.llToday = Utils.findRequiredViewAsType(source, R.id.ll_today, "field 'llToday'", LinearLayout.class);
        target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
        target.tvYesterdayDesc = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_desc, "field 'tvYesterdayDesc'", TextView.class);
        target.llYesterday = Utils.findRequiredViewAsType(source, R.id.ll_yesterday, "field 'llYesterday'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvMonthDesc = Utils.findRequiredViewAsType(source, R.id.tv_month_desc, "field 'tvMonthDesc'", TextView.class);
        target.llMonth = Utils.findRequiredViewAsType(source, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
        target.tvLastMonth = Utils.findRequiredViewAsType(source, R.id.tv_last_month, "field 'tvLastMonth'", TextView.class);
        target.tvLastDesc = Utils.findRequiredViewAsType(source, R.id.tv_last_desc, "field 'tvLastDesc'", TextView.class);
        target.llLastMonth = Utils.findRequiredViewAsType(source, R.id.ll_last_month, "field 'llLastMonth'", LinearLayout.class);
        target.rvTab2 = Utils.findRequiredViewAsType(source, R.id.rv_tab2, "field 'rvTab2'", RecyclerView.class);
        target.llYhq = Utils.findRequiredViewAsType(source, R.id.ll_yhq, "field 'llYhq'", LinearLayout.class);
        target.llMineMenu = Utils.findRequiredViewAsType(source, R.id.ll_mine_menu, "field 'llMineMenu'", LinearLayout.class);
        target.llSignZuan = Utils.findRequiredViewAsType(source, R.id.ll_sign_zuan, "field 'llSignZuan'", LinearLayout.class);
        target.llSleepZuan = Utils.findRequiredViewAsType(source, R.id.ll_sleep_zuan, "field 'llSleepZuan'", LinearLayout.class);
        target.llWalkZuan = Utils.findRequiredViewAsType(source, R.id.ll_walk_zuan, "field 'llWalkZuan'", LinearLayout.class);
        target.llGameZuan = Utils.findRequiredViewAsType(source, R.id.ll_game_zuan, "field 'llGameZuan'", LinearLayout.class);
        target.tv_app_up_tips_info = Utils.findRequiredViewAsType(source, R.id.tv_app_up_tips_info, "field 'tv_app_up_tips_info'", TextView.class);
        target.iv_new_user_package = Utils.findRequiredViewAsType(source, R.id.iv_new_user_package, "field 'iv_new_user_package'", ImageView.class);
        target.myFreeGoodsBtn = Utils.findRequiredViewAsType(source, R.id.iv_my_free_goods, "field 'myFreeGoodsBtn'", ImageView.class);
        target.ll_floating = Utils.findRequiredViewAsType(source, R.id.ll_floating, "field 'll_floating'", LinearLayout.class);
        target.iv_floating = Utils.findRequiredViewAsType(source, R.id.iv_floating, "field 'iv_floating'", ImageView.class);
        target.iv_floating_close = Utils.findRequiredViewAsType(source, R.id.iv_floating_close, "field 'iv_floating_close'", ImageView.class);
        target.iv_mall_order = Utils.findRequiredViewAsType(source, R.id.iv_mall_order, "field 'iv_mall_order'", ImageView.class);
        target.tv_mall_order = Utils.findRequiredViewAsType(source, R.id.tv_mall_order, "field 'tv_mall_order'", TextView.class);
        // Cast to the custom ScratchRedEnvelopView type, so the layout element with this id must
        // be that class or a subclass.
        target.scratch_red_envelop = Utils.findRequiredViewAsType(source, R.id.scratch_red_envelop, "field 'scratch_red_envelop'", ScratchRedEnvelopView.class);
        // Uses the untyped lookup, so this field receives a plain View, and any view class in the
        // layout satisfies it.
        target.v_unay_remind = Utils.findRequiredView(source, R.id.v_unpay_remind, "field 'v_unay_remind'");
        // The last binding; a new field needs a lookup added here and a matching null assignment
        // in unbind, or it would keep its view after unbinding.
        target.tv_withdraw_tip = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip, "field 'tv_withdraw_tip'", TextView.class);
    }

    /**
     * Releases the view references, so the fragment stops holding the old view hierarchy through
     * these fields.
     */
    @Override
    public void unbind() {
        FnMineFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind each binding
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, with the local copy used for the resets below, so the binding marks
        // itself unbound before touching the fragment.
        this.target = null;

        // Each field set in the constructor is reset here in the same order; the two lists must
        // stay in step.
        target.ivMyHead = null;
        target.tvName = null;
        target.tvInviteNum = null;
        target.tvCopy = null;
        target.llMyInfo = null;
        target.llTop = null;
        target.llTiyan = null;
        target.tvShengMoney = null;
        target.llKaitong = null;
        target.ivWenhao = null;
        target.tvMoney = null;
        target.llMallOrder = null;
        target.llMyTeam = null;
        target.llEcommerceOrder = null;
        target.llPrivilegeOrder = null;
        target.llTixian = null;
        target.tvLevel = null;
        target.ivArrow = null;
        target.r_all = null;
        target.mBanner = null;
        target.ivVipFlag = null;
        target.rlVipBg = null;
        target.tvToday = null;
        target.tvTodayDesc = null;
        target.llToday = null;
        target.tvYesterday = null;
        target.tvYesterdayDesc = null;
        target.llYesterday = null;
        target.tvMonth = null;
        target.tvMonthDesc = null;
        target.llMonth = null;
        target.tvLastMonth = null;
        target.tvLastDesc = null;
        target.llLastMonth = null;
        target.rvTab2 = null;
        target.llYhq = null;
        target.llMineMenu = null;
        target.llSignZuan = null;
        target.llSleepZuan = null;
        target.llWalkZuan = null;
        target.llGameZuan = null;
        target.tv_app_up_tips_info = null;
        target.iv_new_user_package = null;
        target.myFreeGoodsBtn = null;
        target.ll_floating = null;
        target.iv_floating = null;
        target.iv_floating_close = null;
        target.iv_mall_order = null;
        target.tv_mall_order = null;
        target.scratch_red_envelop = null;
        target.v_unay_remind = null;
        // After this, every field bound by the constructor is null, so fragment code running after
        // unbind must check them before use.
        target.tv_withdraw_tip = null;
    }
}
