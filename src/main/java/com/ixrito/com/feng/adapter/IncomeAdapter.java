/*
 * Renders IncomeInfo rows from income_item through BaseQuickAdapter. The type given at
 * construction picks one layout for every row. Type 2 shows the ll_two section, the type remark in
 * color22, the settlement time and the commission fee. Any other type hides that section and shows
 * the create time in color99 with the money amount.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.IncomeInfo;

import java.util.List;

public class IncomeAdapter extends BaseQuickAdapter<IncomeInfo, BaseViewHolder> {
    /**
     * Fixed at construction, so every row uses the same branch. Only the value 2 is treated
     * differently.
     */
    private int type = 0;
    private Context mContext;
    public IncomeAdapter(List<IncomeInfo> data, Context context, int mType) {
        super(R.layout.income_item, data);
        type = mType;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IncomeInfo item) {
        TextView tvType = helper.itemView.findViewById(R.id.tv_type);
        TextView tvZhuangtai = helper.itemView.findViewById(R.id.tv_money);
        TextView tvTime = helper.itemView.findViewById(R.id.tv_time);
        TextView tvZuan = helper.itemView.findViewById(R.id.tv_kou);
        RelativeLayout layout = helper.itemView.findViewById(R.id.ll_two);
        // Each branch sets the visibility, text and colour itself, so recycled rows don't carry
        // over the other mode's look.
        if (type == 2) {
            layout.setVisibility(View.VISIBLE);
            tvType.setText(item.getTypeRemark());
            tvType.setTextColor(mContext.getResources().getColor(R.color.color22));
            tvTime.setText(item.getSettlementTime());
            tvZhuangtai.setText(item.getCommissionFee());
        } else {
            layout.setVisibility(View.GONE);
            tvType.setText(item.getCreateTime());
            tvType.setTextColor(mContext.getResources().getColor(R.color.color99));
            tvZhuangtai.setText(item.getMoney());
        }
    }
}
