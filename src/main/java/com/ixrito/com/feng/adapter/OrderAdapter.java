/*
 * Fills each row of the order_item layout from an OrderInfo in convert, which runs every time a
 * row is bound. The adapter-wide order_type string, set in the constructor or later through
 * setOrder_type, turns on two extras: "0" allows the upgrade banner and "3" gives the first row
 * its own background and spacing. Everything else comes from the item: platform icon, privacy
 * mode, images, settlement styling, earnings and presale badge. Row views are recycled, so
 * branches reset the visibility and content they touch. Taps on the copy area, the whole row and
 * the badge go to the host's item-child click listener.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.common.model.OrderInfo;
import com.ixrito.common.utils.OtherUtils;
import com.ixrito.common.utils.SizeUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideCircleTransform;
import com.ixrito.common.utils.glide.GlideUtils;
import com.beltebex.common.glide.GlideApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    /**
     * Context passed to the constructor; convert uses it for Glide, resource colours and the
     * clipboard helper.
     */
    private Context mContext;

    /**
     * Adapter-wide mode read on every bind: "0" allows the upgrade banner and "3" enables
     * first-row styling, while other values add neither.
     */
    private String order_type;

    public OrderAdapter(List<OrderInfo> data, Context context, String order_type) {
        super(R.layout.order_item, data);
        this.mContext = context;
        this.order_type = order_type;

    }

    /**
     * Looks up every view first, then sets them in sections whose order matters: the earnings text
     * set by the settlement branch can be replaced later by the type "5" subsidy.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {

        TextView tv_order_no = helper.getView(R.id.tv_order_no);
        ImageView iv_type = helper.getView(R.id.iv_type);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_yongjin = helper.getView(R.id.tv_yongjin);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_order_type = helper.getView(R.id.tv_order_type);
        TextView tv_yongjin_type = helper.getView(R.id.tv_yongjin_type);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        ImageView iv_head = helper.getView(R.id.iv_head);
        TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
        LinearLayout ll_info = helper.getView(R.id.ll_info);
        LinearLayout ll_shouyi = helper.getView(R.id.ll_shouyi);
        LinearLayout ll_copy = helper.getView(R.id.ll_copy);
        TextView tv_copy = helper.getView(R.id.tv_copy);
        LinearLayout ll_all = helper.getView(R.id.ll_all);
        LinearLayout ll_top = helper.getView(R.id.ll_top);

        FrameLayout fl_upgrade = helper.getView(R.id.fl_upgrade);
        TextView tv_upgrade_des = helper.getView(R.id.tv_upgrate_des);
        TextView tv_upgrade = helper.getView(R.id.tv_upgrate);

        ImageView img_presell_label = helper.getView(R.id.img_presell_label);

        // The banner needs both the adapter mode and the item's own switch; otherwise it is GONE
        // and takes no space.
        if ("0".equals(order_type) && item.isOpenSwitch()){
            fl_upgrade.setVisibility(View.VISIBLE);
            // With no upgrade earning the description is shown alone; otherwise a yuan sign and
            // the amount are appended in opaque red (ARGB 0xFFFF3333).
            if (Util.isEmpty(item.getUpgradeEarning())){
                tv_upgrade_des.setText(item.getDescriptionText());
            }else {
                TextUtils.getBuilder(item.getDescriptionText())
                        .append("\u00a5" + item.getUpgradeEarning())
                        .setForegroundColor(0xFFFF3333)
                        .into(tv_upgrade_des);
            }
            String buttonText = item.getButtonText();
            if (!Util.isEmpty(buttonText)){
                tv_upgrade.setVisibility(View.VISIBLE);
                tv_upgrade.setText(buttonText);
                tv_upgrade.setOnClickListener(v -> {
                    ArouteUtils.route(item.getRouteAddress());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }else {
                // INVISIBLE rather than GONE keeps the button's space in the banner layout when
                // there is no button text.
                tv_upgrade.setVisibility(View.INVISIBLE);
            }
        }else {
            fl_upgrade.setVisibility(View.GONE);
        }

        ll_copy.setOnClickListener((view) -> {
            OtherUtils.copyToBoard1(item.getTradeParentId(), mContext, "\u590d\u5236\u6210\u529f");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Registers these views with BaseQuickAdapter so the host's item-child click callback
        // receives taps on them.
        helper.addOnClickListener(R.id.ll_copy)
                .addOnClickListener(R.id.ll_all);

        // A new WRAP_CONTENT params object is built on each bind, but it is only applied to ll_top
        // in mode "3".
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Example in mode "3": position 0 gets bg_0088 and a 0dp top margin, while position 1 and
        // later get bg_white_10 and a 10dp margin.
        int i = helper.getAdapterPosition();
        if ("3".equals(order_type)) {
            if (i == 0) {
                ll_all.setBackgroundResource(R.drawable.bg_0088);
                llp.topMargin = SizeUtils.dp2px(0.0, mContext);
            } else {
                ll_all.setBackgroundResource(R.drawable.bg_white_10);
                llp.topMargin = SizeUtils.dp2px(10.0, mContext);
            }
            ll_top.setLayoutParams(llp);
        }

        // Each known platform code selects its own icon; any other code, including null, hides the
        // icon with INVISIBLE so the title keeps its place.
        if ("2".equals(item.getPlatform())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.icon_tb);
        } else if ("3".equals(item.getPlatform())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.icon_tm);
        } else if ("4".equals(item.getPlatform())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.icon_pdd);
        } else if ("5".equals(item.getPlatform())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.icon_jd);
        } else if ("6".equals(item.getPlatform())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.icon_meituan);
        } else if ("9".equals(item.getPlatform())) {
            iv_type.setVisibility(View.VISIBLE);
            iv_type.setImageResource(R.drawable.icon_vip);
        } else {
            iv_type.setVisibility(View.INVISIBLE);
        }

        // Only a distance of exactly "0" shows the item title and product picture; any other
        // value, null included, shows the buyer's avatar and nickname block with a fixed title
        // instead.
        if ("0".equals(item.getDistance())) {
            ll_info.setVisibility(View.GONE);
            iv_pic.setVisibility(View.VISIBLE);
            tv_title.setText(item.getItemTitle());
        } else {
            ll_info.setVisibility(View.VISIBLE);
            iv_pic.setVisibility(View.GONE);
            tv_title.setText("\u8ba2\u5355\u5df2\u5f00\u542f\u9690\u79c1\u4fdd\u62a4");

            // Clearing the view's pending Glide request stops an earlier load for a recycled row
            // from replacing the default head later.
            if (item.getHeadImgurl() == null || item.getHeadImgurl().equals("")) {
                GlideApp.with(mContext).clear(iv_head);
                iv_head.setImageResource(R.drawable.moren_head);
            } else {
                GlideApp.with(mContext).load(item.getHeadImgurl())
                        .apply(RequestOptions.bitmapTransform(new GlideCircleTransform()))
                        .error(R.drawable.moren_head)
                        .into(iv_head);
            }
            // The nickname goes through Util.maskPhone before it is displayed.
            tv_nick_name.setText(Util.maskPhone(item.getNickname()));
        }

        // Runs even when the picture is hidden in privacy mode; a null or empty URL clears any
        // pending load and shows the placeholder.
        if (item.getItemImg() == null || item.getItemImg().equals("")) {
            GlideApp.with(mContext).clear(iv_pic);
            iv_pic.setImageResource(R.drawable.goods_placeholder);
        } else {
            GlideUtils.loadThumbImage(mContext, item.getItemImg(), item.getPlatform(), iv_pic);
        }

        tv_order_no.setText("\u8ba2\u5355\u53f7\uff1a" + item.getTradeParentId());

        // Settlement status "0" to "3" each set the status label and colour, the earnings block,
        // and the order-number and copy-button colours. Status "2" hides the earnings block and
        // greys out the order number and copy button.
        if ("0".equals(item.getSettlementStatus())) {
            String fnOrderStatus = "";
            // A null status text is replaced with an empty string before it is displayed.
            tv_type.setText(item.getFnOrderStatus() != null ? item.getFnOrderStatus() : fnOrderStatus);
            tv_type.setTextColor(Color.parseColor("#CD7F0B"));
            tv_yongjin_type.setText("\u9884\u4f30\u6536\u76ca\u00a5");
            tv_yongjin.setText(item.getCommissionFee());
            ll_shouyi.setBackgroundResource(R.drawable.bg_shouyi_red);

            ll_shouyi.setVisibility(View.VISIBLE);
            tv_order_no.setTextColor(mContext.getResources().getColor(R.color.color22));
            ll_copy.setBackgroundResource(R.drawable.bg_20_cd7);
            tv_copy.setTextColor(mContext.getResources().getColor(R.color.colorCD7F0B));
        } else if ("1".equals(item.getSettlementStatus())) {
            tv_type.setText("\u5df2\u7ed3\u7b97");
            tv_type.setTextColor(Color.parseColor("#479d1c"));

            ll_shouyi.setVisibility(View.VISIBLE);
            tv_yongjin_type.setText("\u6536\u76ca\u00a5");
            tv_yongjin.setText(item.getCommissionFee());
            ll_shouyi.setBackgroundResource(R.drawable.bg_shouyi_red);

            tv_order_no.setTextColor(mContext.getResources().getColor(R.color.color22));
            ll_copy.setBackgroundResource(R.drawable.bg_20_cd7);
            tv_copy.setTextColor(mContext.getResources().getColor(R.color.colorCD7F0B));
        } else if ("2".equals(item.getSettlementStatus())) {
            tv_type.setText("\u5df2\u5931\u6548");
            tv_type.setTextColor(Color.parseColor("#CCCCCC"));

            ll_shouyi.setVisibility(View.GONE);
            ll_shouyi.setBackgroundResource(R.drawable.bg_shouyi_red);
            tv_order_no.setTextColor(mContext.getResources().getColor(R.color.colorCC));
            ll_copy.setBackgroundResource(R.drawable.bg_20_cc);
            tv_copy.setTextColor(mContext.getResources().getColor(R.color.colorCC));
        } else if ("3".equals(item.getSettlementStatus())) {
            tv_type.setText("\u7ef4\u6743\u5355");
            tv_type.setTextColor(mContext.getResources().getColor(R.color.color22));
            tv_yongjin_type.setText("\u6536\u76ca\u8fd4\u8fd8\u00a5");
            tv_yongjin.setText(item.getCommissionFee());

            ll_shouyi.setVisibility(View.VISIBLE);
            ll_shouyi.setBackgroundResource(R.drawable.bg_shouyi);
            tv_order_no.setTextColor(mContext.getResources().getColor(R.color.color22));
            ll_copy.setBackgroundResource(R.drawable.bg_20_cd7);
            tv_copy.setTextColor(mContext.getResources().getColor(R.color.colorCD7F0B));
        }

        // Comes after the settlement branch so that for type "5" the subsidy label and value
        // replace the commission.
        if ("5".equals(item.getType())) {
            tv_yongjin_type.setText("\u6d88\u8017\u8d2d\u7269\u6d25\u8d34\u00a5");
            tv_yongjin.setText(item.getSubsidy());
        }

        tv_price.setText(Util.priceFomartZero(item.getPayPrice()));
        tv_time.setText(item.getOrderCreateTime());
        tv_order_type.setText(item.getRelationType());

        // Tag 1 and tag 2 each pick a badge image; any other tag hides the badge and clears its
        // background so a recycled row does not keep an old one.
        int orderTag = item.getOrderTag();
        if (orderTag == 1) {
            img_presell_label.setVisibility(View.VISIBLE);
            img_presell_label.setBackgroundResource(R.drawable.ic_front_money);
        } else if (orderTag == 2) {
            img_presell_label.setVisibility(View.VISIBLE);
            img_presell_label.setBackgroundResource(R.drawable.ic_final_payment);
        } else {
            img_presell_label.setVisibility(View.GONE);
            img_presell_label.setBackground(null);
        }

        helper.addOnClickListener(R.id.img_presell_label);
    }

    /**
     * The new mode only applies to rows bound afterwards; rows already on screen keep their look
     * until they are bound again.
     */
    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
