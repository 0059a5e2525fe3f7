/*
 * Shows each hot-search entry of the privilege home page as a row in home_365_hot_word_item,
 * filled with just its name.
 */
package com.ixrito.com.feng.privilege.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.PrivilegeIndexBean;

import java.util.List;

public class Home365HotWordAdapter extends BaseQuickAdapter<PrivilegeIndexBean.HotSearchListBean, BaseViewHolder> {

    public Home365HotWordAdapter(List<PrivilegeIndexBean.HotSearchListBean> data) {
        super(R.layout.home_365_hot_word_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeIndexBean.HotSearchListBean item) {

        // Only the name is bound; the item's other fields are not shown.
        helper.setText(R.id.tv_365_hot_word, item.getName());
    }

}
