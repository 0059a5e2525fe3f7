/*
 * Shows each hot-search entry on the search page by its name in search_365_hot_word_item; every
 * row uses that one layout.
 */
package com.ixrito.com.feng.privilege.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.PrivilegeIndexBean;

import java.util.List;

public class Search365HotWordAdapter extends BaseQuickAdapter<PrivilegeIndexBean.HotSearchListBean, BaseViewHolder> {

    public Search365HotWordAdapter(List<PrivilegeIndexBean.HotSearchListBean> data) {
        super(R.layout.search_365_hot_word_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeIndexBean.HotSearchListBean item) {
        // The layout's default text size is kept here, unlike the history adapter, which forces 12
        // dp.
        helper.setText(R.id.tv_365_hot_word, item.getName());
    }

}
