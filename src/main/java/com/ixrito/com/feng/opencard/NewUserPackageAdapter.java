/*
 * Binds each new-user package item into a card. The card text has two lines: a bold title, then a
 * second line shown in gray at half proportion. The card background is picked by type, and a state
 * look is chosen with expired checked first, then in use, then used, then available. The coupon
 * price is set last, whatever the state.
 */
package com.ixrito.com.feng.opencard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.opencard.NewUserPackageBean;
import com.beltebex.common.utils.text.TextUtils;

import java.util.List;

public class NewUserPackageAdapter extends BaseQuickAdapter<NewUserPackageBean, BaseViewHolder> {
    public NewUserPackageAdapter(List<NewUserPackageBean> data) {
        super(R.layout.layout_new_user_package_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewUserPackageBean item) {
        // For type "1" the second line is "到期时间：" plus the end time. Any other type shows the
        // subtitle instead. 0xff666666 is an opaque gray in ARGB.
        helper.setText(R.id.tv_content, TextUtils.getBuilder(item.getTitle())
                .setBold()
                .append("\n")
                .append("1".equals(item.getType()) ? "到期时间：" + item.getEndTime() : item.getSubTitle())
                .setForegroundColor(0xff666666)
                .setProportion(0.5f)
                .create());
        // Types "1" to "5" each map to a background. Any other type sets no background here, so
        // the card keeps whatever it already had.
        switch (item.getType()) {
            case "1":
                //通话
                helper.itemView.setBackgroundResource(R.drawable.kaika_juan_bg_0);
                break;
            case "2":
            case "3":
            case "5":
                helper.itemView.setBackgroundResource(R.drawable.kaika_juan_bg_1);
                break;
            case "4":
                helper.itemView.setBackgroundResource(R.drawable.kaika_juan_bg_3);
                break;
        }

        // Expired is checked first, so an item that is both expired and used shows the expired
        // look.
        if (item.isLose()) {
            //过期
            helper.setVisible(R.id.iv_used, false)
                    .setVisible(R.id.ll_btn, true)
                    .setBackgroundRes(R.id.ll_btn, R.drawable.shape_gray_r25)
                    .setText(R.id.tv_btn, item.getButtonText())
                    .setGone(R.id.iv_arrow, false);

            // Replaces the type background set above, so expired cards get the disabled background
            // whatever their type.
            helper.itemView.setBackgroundResource(R.drawable.kaika_juan_bg_dis);
        } else if (item.isUseProcess()) {
            //生效中
            helper.setBackgroundRes(R.id.iv_used, R.drawable.ic_using)
                    .setVisible(R.id.iv_used, true)
                    .setVisible(R.id.ll_btn, false);

        } else if (item.isUse()) {
            // Used state: the stamp shows the used drawable and the button is hidden.
            helper.setBackgroundRes(R.id.iv_used, R.drawable.kaika_juan_shiyong)
                    .setVisible(R.id.iv_used, true)
                    .setVisible(R.id.ll_btn, false);
        } else {
            // Available state: the red button shows with its text, and setGone with true makes the
            // arrow visible.
            helper.setVisible(R.id.iv_used, false)
                    .setVisible(R.id.ll_btn, true)
                    .setBackgroundRes(R.id.ll_btn, com.ixrito.com.R.drawable.shape_red_r25)
                    .setText(R.id.tv_btn, item.getButtonText())
                    .setGone(R.id.iv_arrow, true);
        }
        // Runs for every state, so the price is always refreshed on recycled rows.
        helper.setText(R.id.tv_num, item.getCouponPrice());
    }
}
