/*
 * Connects each annotated view field of a PersonCenterActivity to its view in the layout, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument constructor looks up each id in source and fails when a view is missing
 * or has another type, naming the field in the message. unbind nulls the same fields and may be
 * called only once per binding.
 */
package com.ixrito.com.feng.mine.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrito.com.R;

public class PersonCenterActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks this binding as cleared.
     */
    private PersonCenterActivity target;

    public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public PersonCenterActivity_ViewBinding(PersonCenterActivity target, View source) {
        this.target = target;
        // Each lookup passes a field description for the failure message. The class argument must
        // match the layout's view type; for example llAuth and llInviteCode are RelativeLayout
        // even though their names start with ll.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llThreeTitle = Utils.findRequiredViewAsType(source, R.id.ll_three_title, "field 'llThreeTitle'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", RelativeLayout.class);
        target.tvRegTime = Utils.findRequiredViewAsType(source, R.id.tv_reg_time, "field 'tvRegTime'", TextView.class);
        target.llRegTime = Utils.findRequiredViewAsType(source, R.id.ll_reg_time, "field 'llRegTime'", RelativeLayout.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        target.llAuth = Utils.findRequiredViewAsType(source, R.id.ll_auth, "field 'llAuth'", RelativeLayout.class);
        target.rlOtherNotice = Utils.findRequiredViewAsType(source, R.id.rl_other_notice, "field 'rlOtherNotice'", RelativeLayout.class);
        target.rlTixing = Utils.findRequiredViewAsType(source, R.id.rl_tixing, "field 'rlTixing'", RelativeLayout.class);
        target.llOpenNo = Utils.findRequiredViewAsType(source, R.id.ll_open_no, "field 'llOpenNo'", LinearLayout.class);
        target.tvGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_go_setting, "field 'tvGoSetting'", TextView.class);
        target.llOpenStatu = Utils.findRequiredViewAsType(source, R.id.ll_open_statu, "field 'llOpenStatu'", LinearLayout.class);
        target.rlXieyi = Utils.findRequiredViewAsType(source, R.id.rl_xieyi, "field 'rlXieyi'", RelativeLayout.class);
        target.rlPolicy = Utils.findRequiredViewAsType(source, R.id.rl_policy, "field 'rlPolicy'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.rlVersion = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rlVersion'", RelativeLayout.class);
        target.llQuit = Utils.findRequiredViewAsType(source, R.id.ll_quit, "field 'llQuit'", LinearLayout.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        // Every field assigned here is nulled again in unbind, so a new bound field has to be
        // added to both lists.
        target.rlCloseAccount = Utils.findRequiredViewAsType(source, R.id.rl_close_account, "field 'rlCloseAccount'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PersonCenterActivity target = this.target;
        // A second call throws instead of doing nothing, because target is already cleared by the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so that the check above catches any repeated call.
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.llThreeTitle = null;
        target.rlTitle = null;
        target.tvInviteCode = null;
        target.llInviteCode = null;
        target.tvRegTime = null;
        target.llRegTime = null;
        target.ivPhone = null;
        target.tvPhone = null;
        target.rlPhone = null;
        target.llAuth = null;
        target.rlOtherNotice = null;
        target.rlTixing = null;
        target.llOpenNo = null;
        target.tvGoSetting = null;
        target.llOpenStatu = null;
        target.rlXieyi = null;
        target.rlPolicy = null;
        target.tvVersion = null;
        target.rlVersion = null;
        target.llQuit = null;
        target.ivSetting = null;
        target.tvSetting = null;
        target.rlCloseAccount = null;
    }
}
