/*
 * Shows a ranked list of hot-search entries, with each row's title and an optional tag badge.
 * Binding happens in two passes: the base onBindViewHolder calls convert to fill the title and
 * tag, and the override then writes the rank number and its color. The adapter registers itself as
 * its own item-click listener. A tap opens the entry's router target and reports the tapped title
 * to analytics.
 */
package com.ixrito.com.feng.search;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.HomeSearchBean;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.DrawableUtil;

import java.util.HashMap;
import java.util.List;

public class HotSearchAdapter extends BaseQuickAdapter<HomeSearchBean.HotSearchBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // The base binding must run first so convert fills the row before the rank number is
        // written on top of it.
        super.onBindViewHolder(viewHolder, i);
        // The displayed rank is 1-based, so position 0 shows "1" and position 9 shows "10".
        String num = String.valueOf(i + 1);
        TextView tv = viewHolder.getView(R.id.item_hot_search_num);

        // Only positions 0 to 2 get their own color. Every later position keeps color99, so
        // position 5 shows "6" in color99.
        int resColor = R.color.color99;
        switch (i) {
            case 0:
                resColor = R.color.c_f3;
                break;
            case 1:
                resColor = R.color.c_ff8445;
                break;
            case 2:
                resColor = R.color.c_ffad33;
                break;
        }
        tv.setText(num);
        tv.setTextColor(DrawableUtil.getColor(mContext, resColor));
    }

    public HotSearchAdapter(List<HomeSearchBean.HotSearchBean> data) {
        super(R.layout.item_hot_search_rank, data);
        // Taps on rows are handled by onItemClick in this adapter.
        setOnItemClickListener(this);
    }

    //1-热 2-新
    @Override
    protected void convert(BaseViewHolder helper, HomeSearchBean.HotSearchBean item) {
        helper.setText(R.id.item_hot_search_content, item.getTitle());
        TextView tvTag = helper.getView(R.id.item_hot_search_tag);

        int icon = item.getIcon();
        // A value of zero or below hides the tag entirely. A positive value shows it, and convert
        // picks its text and rounded background from the switch below.
        if (icon > 0) {
            tvTag.setVisibility(View.VISIBLE);
            switch (icon) {
                case 1:
                    tvTag.setText("热");
                    tvTag.setBackground(DrawableUtil.getRectDrawalbe(mContext, 2, R.color.c_f3));
                    break;
                case 2:
                    tvTag.setText("新");
                    tvTag.setBackground(DrawableUtil.getRectDrawalbe(mContext, 2, R.color.c_763aff));
                    break;
            }
        } else {
            tvTag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mData != null) {
            // The click position is used directly as an index into mData.
            HomeSearchBean.HotSearchBean bean = mData.get(position);
            ArouteUtils.route(bean.getRouter());
            // The analytics event is "SearchHomepage", and its only property is the tapped entry's
            // title under "hot_search_list".
            HashMap<String, Object> map = new HashMap<>();
            map.put("hot_search_list", bean.getTitle());
            SensorUtils.Sensors(map, "SearchHomepage");
        }
    }

}
