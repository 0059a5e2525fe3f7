package com.ixrito.common.base.tabactivity;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.common.R;

import java.util.List;

/**
 * Grid of tab titles for the tab pickers; the selected one is drawn highlighted.
 */
public class StaggeredTextAdapter extends BaseQuickAdapter<TabTitle, BaseViewHolder> {

    private Integer mPosition;

    public StaggeredTextAdapter(List<TabTitle> data, Context context) {
        super(R.layout.common_item_tab_text, data);
        mContext = context;
    }

    /**
     * The position to highlight, or null for none; call notifyDataSetChanged to redraw.
     */
    public void setPosition(Integer position) {
        mPosition = position;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabTitle item) {
        boolean selected = mPosition != null && mPosition == helper.getAdapterPosition();
        helper.setText(R.id.item_tab_tv_title, item.getTitle());
        helper.getView(R.id.item_tab_tv_title).setSelected(selected);
    }
}
