/*
 * Lists platform codes as selectable items. convert maps each code to a label and an icon, and
 * gives the row matching selectedItem a highlighted background.
 */
package com.ixrito.com.feng.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;

import java.util.List;

/**
 * 搜索结果 平台选择 Pop Adapter
 */
public class SearchTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * The default of 2 means the row for code 2 is highlighted until setSelectedItem is called.
     */
    private int selectedItem = 2;

    public SearchTypeAdapter(List<Integer> data) {
        super(R.layout.layout_search_result_item, data);
    }

    public void setSelectedItem(int selectedItem) {
        this.selectedItem = selectedItem;
        // A full refresh rebinds every row, so the previously selected row loses its highlight.
        notifyDataSetChanged();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        // The Integer item is unboxed here, so the values are compared as numbers, not as object
        // references.
        helper.itemView.setBackgroundResource(item == selectedItem ? R.drawable.shap_rect_25dp_light_yellow : R.drawable.bg_pop_item_uncheck);

        String name;
        int icon;
        switch (item) {
            case 4:
                name = "拼多多";
                icon = R.drawable.icon_pdd_yuan;
                break;
            case 5:
                name = "京东";
                icon = R.drawable.icon_jd_yuan;
                break;
            case 2:
                name = "淘宝天猫";
                icon = R.drawable.icon_tb_yuan;
                break;
            // Any code other than 4, 5 or 2 falls back to the default label and reuses code 2's
            // icon.
            default:
                name = "自营";
                icon = R.drawable.icon_tb_yuan;
                break;
        }
        helper.setText(R.id.sri_name, name).setImageResource(R.id.sri_icon, icon);

    }

}
