/*
 * Fills one list row per IncomeReportInfo with layout_order_income_item, showing the title, a
 * platform icon, and own and team order counts and commissions. It also registers the four figure
 * views so that taps reach the adapter's child-click listener.
 */
package com.ixrito.com.feng.mine.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.IncomeReportInfo;

import java.util.List;

public class OrderHomeAdapter extends BaseQuickAdapter<IncomeReportInfo, BaseViewHolder> {

    public OrderHomeAdapter(List<IncomeReportInfo> data) {
        super(R.layout.layout_order_income_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeReportInfo item) {

        String title = item.getTitle();
        int platform = item.getPlatform();
        // -1 means no icon. For example, platform 2 gives icon_tb, 4 gives icon_pdd, and any other
        // value such as 3 keeps -1, so the icon is hidden. Rows are reused, so both branches set
        // visibility explicitly.
        int iconRes = -1;
        switch (platform) {
            case 2:
                iconRes = R.drawable.icon_tb;
                break;
            case 4:
                iconRes = R.drawable.icon_pdd;
                break;
        }
        if (-1 != iconRes) {
            helper.setImageResource(R.id.oi_iv_icon,iconRes)
                    .setVisible(R.id.oi_iv_icon,true);
        } else {
            helper.setVisible(R.id.oi_iv_icon,false);
        }
        helper.setText(R.id.oi_tv_title,title)
                .setText(R.id.tv_my_order,item.getSelfOrderCnt())
                .setText(R.id.tv_my_income,item.getSelfCommission())
                .setText(R.id.tv_team_order,item.getTeamOrderCnt())
                .setText(R.id.tv_team_income,item.getTeamCommission())
                .addOnClickListener(R.id.tv_my_order)
                .addOnClickListener(R.id.tv_my_income)
                .addOnClickListener(R.id.tv_team_order)
                .addOnClickListener(R.id.tv_team_income);
    }
}
