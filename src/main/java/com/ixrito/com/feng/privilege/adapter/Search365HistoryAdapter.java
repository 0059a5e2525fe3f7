/*
 * Lists search history for the privilege search page with two row types: keyword chips (type 1)
 * and an expand row (type 0). Only keyword rows are filled, with each entry's keyword at a fixed
 * 12 dp size.
 */
package com.ixrito.com.feng.privilege.adapter;

import android.util.TypedValue;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.privilege.search.PrivilegeSearchActivity;
import com.ixrito.common.utils.ScreenUtils;

import java.util.List;

public class Search365HistoryAdapter extends BaseMultiItemQuickAdapter<PrivilegeSearchActivity.HistoryBean, BaseViewHolder> {

    /**
     * 12 dp turned into pixels once per adapter, then applied with COMPLEX_UNIT_PX so the text is
     * not scaled again.
     */
    private final int dp12 = ScreenUtils.dp2px(12);

    public Search365HistoryAdapter(List<PrivilegeSearchActivity.HistoryBean> data) {
        super(data);
        addItemType(1, R.layout.search_365_hot_word_item);
        // The expand row binds no data; convert skips it.
        addItemType(0, R.layout.secarch_365_history_open);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeSearchActivity.HistoryBean item) {
        // Keyword rows share the hot-word layout, so the text size is forced here to 12 dp.
        if (helper.getItemViewType() == 1) {
            ((TextView) helper.getView(R.id.tv_365_hot_word)).setTextSize(TypedValue.COMPLEX_UNIT_PX, dp12);
            helper.setText(R.id.tv_365_hot_word, item.getData().getKet_word());
        }
    }
}
