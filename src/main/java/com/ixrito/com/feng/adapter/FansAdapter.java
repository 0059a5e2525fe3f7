/*
 * Binds one team member per row of a fans list: avatar, display name, join time, membership badge,
 * order count, and team size and forecast. Two strings set at construction steer the layout of
 * every row. Type hides the team section for the values 1 and 88, and tag shows the tag box only
 * when it is 0. Each bind writes every view, with fallbacks, so a recycled row does not keep an
 * earlier member's values.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.TeamInfo;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.SizeUtils;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.beltebex.common.glide.GlideApp;

import java.util.List;

public class FansAdapter extends BaseQuickAdapter<TeamInfo, BaseViewHolder> {
    private Context mContext;
    /**
     * The constructor overwrites both defaults; a null passed in matches none of the checks below,
     * since each compares against the literal first.
     */
    private String type = "";
    private String tag = "";
    public FansAdapter(@Nullable List<TeamInfo> data, Context ctx,String type,String tag) {
        super(R.layout.fans_item, data);
        mContext = ctx;
        this.type = type;
        this.tag = tag;
    }
    @Override
    protected void convert(final BaseViewHolder helper, TeamInfo item) {
        ImageView iv_head = helper.itemView.findViewById(R.id.iv_head);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        TextView tv_time = helper.itemView.findViewById(R.id.tv_time);
        TextView tv_order_num = helper.itemView.findViewById(R.id.tv_order_num);
        LinearLayout ll_order_num = helper.itemView.findViewById(R.id.ll_order_num);
        TextView tv_level = helper.itemView.findViewById(R.id.tv_level);
        LinearLayout ll_level = helper.itemView.findViewById(R.id.ll_level);
        LinearLayout ll_team = helper.itemView.findViewById(R.id.ll_team);
        TextView tv_team_num = helper.itemView.findViewById(R.id.tv_team_num);
        TextView tv_yongjin = helper.itemView.findViewById(R.id.tv_yongjin);
        TextView tv_tag = helper.itemView.findViewById(R.id.tv_tag);
        LinearLayout ll_tag = helper.itemView.findViewById(R.id.ll_tag);
        RelativeLayout ll_all = helper.itemView.findViewById(R.id.ll_all);
        // The first row gets no top margin and every later one 10 dp. Fresh LayoutParams are set
        // on each bind, so a recycled row never keeps the other margin.
        int position = helper.getAdapterPosition();
        RelativeLayout.LayoutParams lp_all = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        if(position == 0){
            lp_all.topMargin = 0;
        }else {
            lp_all.topMargin = SizeUtils.dp2px(10,mContext);
        }
        ll_all.setLayoutParams(lp_all);
        // A null or empty avatar URL uses the default head directly, a failed load falls back to
        // the same drawable, and a loaded image is cropped to a circle.
        if(item.getWxHeadImgurl() != null && !item.getWxHeadImgurl().equals("")){
            GlideApp.with(mContext)
                    .load(item.getWxHeadImgurl())
                    .apply(RequestOptions.bitmapTransform(new GlideCircleTransform()))
                    .error(R.drawable.moren_head)
                    .into(iv_head);
        }else {
            iv_head.setImageResource(R.drawable.moren_head);
        }
        if(item.getWxNickname() != null){
            // Names over 10 characters are cut to 11 and an ellipsis is added, so a 14-character
            // name shows its first 11 characters then "...", and an 11-character name shows in
            // full with "..." added. With no nickname, the phone number is shown instead.
            if(item.getWxNickname().length() > 10 ){
                String sub = item.getWxNickname().substring(0,11)+"...";
                tv_name.setText(sub);
            }else {
                tv_name.setText(item.getWxNickname());
            }
        }else {
            tv_name.setText(item.getPhone());
        }
        tv_time.setText(item.getCreateTime());
        // getLevel() must not be null, because equals is called on it. The trial check for level 1
        // with pay_flag 0 comes first, or the plain level-1 branch would catch it.
        if(item.getLevel().equals("1") && "0".equals(item.getPay_flag())){
            ll_level.setBackgroundResource(R.drawable.bg_level_tiyan);
            tv_level.setText("体验黑卡会员");
        }else if(item.getLevel().equals("1")){
            ll_level.setBackgroundResource(R.drawable.bg_level_black);
            tv_level.setText("黑卡会员");
        }else if(item.getLevel().equals("2")){
            ll_level.setBackgroundResource(R.drawable.bg_level_golden);
            tv_level.setText("金卡会员");
        }else if(item.getLevel().equals("3")){
            ll_level.setBackgroundResource(R.drawable.bg_level_diamond);
            tv_level.setText("钻石会员");
        }else {
            // Unknown levels clear both the background and the text, which resets a recycled row.
            ll_level.setBackgroundResource(0);
            tv_level.setText("");
        }
        // When hasCoupon rejects a value, 0 is shown in its place.
        if(OtherUtils.hasCoupon(item.getTeamFansNum())){
            tv_team_num.setText(item.getTeamFansNum());
        }else {
            tv_team_num.setText("0");
        }
        if(OtherUtils.hasCoupon(item.getTeamForecast())){
            tv_yongjin.setText(item.getTeamForecast());
        }else {
            tv_yongjin.setText("0");
        }
        if("1".equals(type) || "88".equals(type)){
            ll_team.setVisibility(View.GONE);
        }else{
            // Outside types 1 and 88, the team section is hidden only when both team values are
            // null.
            if(item.getTeamFansNum() == null && item.getTeamForecast() == null){
                ll_team.setVisibility(View.GONE);
            }else {
                ll_team.setVisibility(View.VISIBLE);
            }
        }
        // The order count uses the same hasCoupon check with the same 0 fallback.
        if(OtherUtils.hasCoupon(item.getOrderNum())){
            tv_order_num.setText(item.getOrderNum());
        }else {
            tv_order_num.setText("0");
        }
        if("0".equals(tag)){
            ll_tag.setVisibility(View.VISIBLE);
            // A missing tag shows the text 11.
            tv_tag.setText(item.getTag() == null?"11":item.getTag());
        }else {
            // INVISIBLE, unlike GONE, keeps the tag box's space in the layout.
            ll_tag.setVisibility(View.INVISIBLE);
        }
    }
}
