/*
 * Renders a list of selectable money options, showing each amount in bold and styling the cell by
 * the item's chosen flag: a checkmark, a highlighted background and red text when chosen,
 * otherwise a neutral background and grey text.
 */
package com.ixrito.com.feng.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.model.MoneyChooseInfo;

import java.util.List;

public class GridMoneyAdapter extends BaseQuickAdapter<MoneyChooseInfo, BaseViewHolder> {


    public GridMoneyAdapter(List<MoneyChooseInfo> data) {
        super(R.layout.money_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyChooseInfo item) {
        ImageView iv_choosed = helper.getView(R.id.iv_choosed);
        TextView tv_money = helper.getView(R.id.tv_money);
        LinearLayout ll_money = helper.getView(R.id.ll_money);

// 使用 TextPaint 加粗文字
        tv_money.setText(item.getMoneyName());
        TextPaint paint = tv_money.getPaint();
        // Fake bold is applied to the TextView's own paint on every bind, so it stays bold on
        // recycled cells too.
        paint.setFakeBoldText(true);

// 设置字体颜色
        if (item.isChoosed()) {
            // Both branches set the checkmark, background and text color, so a recycled cell never
            // keeps the previous selection styling.
            iv_choosed.setVisibility(View.VISIBLE);
            ll_money.setBackgroundResource(R.drawable.bg_money);
            tv_money.setTextColor(Color.parseColor("#FF3333"));
        } else {
            iv_choosed.setVisibility(View.GONE);
            ll_money.setBackgroundResource(R.drawable.bg_4_f5);
            tv_money.setTextColor(Color.parseColor("#666666"));
        }
    }
}
