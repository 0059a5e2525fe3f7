/*
 * Binds each winner to a row and ranks rows by adapter position. The first three rows show a place
 * badge as the background in place of a number, and every later row shows its one-based rank.
 * SeckillWinnerListDialog creates it with the same list it uses to size the list.
 */
package com.ixrito.com.feng.goods.seckill;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.goods.SeckillWinnerUserBean;

import java.util.List;

/**
 * 中奖用户列表适配器
 */
public class WinnerListAdapter extends BaseQuickAdapter<SeckillWinnerUserBean, BaseViewHolder> {
    public WinnerListAdapter(List<SeckillWinnerUserBean> data) {
        super(R.layout.layout_winner_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillWinnerUserBean item) {
        TextView tv_number = helper.getView(R.id.tv_number);
        // Each branch sets both text and background because rows are reused, so a row that once
        // showed a rank or a badge must have it cleared.
        switch (helper.getAdapterPosition()) {
            case 0:
                tv_number.setText("");
                tv_number.setBackgroundResource(R.drawable.seckill_first_place);
                break;
            case 1:
                tv_number.setText("");
                tv_number.setBackgroundResource(R.drawable.seckill_second_place);
                break;
            case 2:
                tv_number.setText("");
                tv_number.setBackgroundResource(R.drawable.seckill_third_place);
                break;
            default:
                // Rank is one-based, so position 3 shows "4".
                tv_number.setText(String.valueOf(helper.getAdapterPosition() + 1));
                // Clears any badge left from reuse at one of the first three positions.
                tv_number.setBackground( null);
                break;

        }
        // String concatenation turns a null phone into the text "null" after the prefix.
        helper.setText(R.id.tv_user, "会员" +item.getPhone())
        .setText(R.id.tv_time,item.getTime());
    }
}
