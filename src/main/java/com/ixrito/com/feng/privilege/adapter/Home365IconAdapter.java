/*
 * Fills each icon entry of the privilege home page into home_365_icon_item. It loads the entry's
 * image by URL and sets its title and subtitle.
 */
package com.ixrito.com.feng.privilege.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.privilege.PrivilegeIndexBean;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.List;

public class Home365IconAdapter extends BaseQuickAdapter<PrivilegeIndexBean.IconListBean, BaseViewHolder> {

    public Home365IconAdapter(List<PrivilegeIndexBean.IconListBean> data) {
        super(R.layout.home_365_icon_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeIndexBean.IconListBean item) {

        // The image loads asynchronously through GlideUtils, while both texts are set directly
        // from the item.
        GlideUtils.loadImageOrGif(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_365_icon));

        helper.setText(R.id.tv_365_title, item.getName())
                .setText(R.id.tv_365_sub_title, item.getSubTitle());
    }

}
