/*
 * Lists member type names as single-choice items, with the chosen name kept in selectItem. While
 * nothing is chosen, the item at selectedIndex receives a posted synthetic click on bind.
 * onItemClick marks the tapped view selected, unmarks its siblings and passes the view's tag
 * string to the listener. convert matches the selection by string equality, so duplicate names
 * would both show as selected.
 */
package com.ixrito.com.feng.goods.privilege;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.LogUtils;

import java.util.List;

public class MemberTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener{
    private OnDataSelectedLisener mSelectedLi;
    private String selectItem;
    private int selectedIndex;

    public interface OnDataSelectedLisener{
        void onSelected(String info);
    }

    public MemberTypeAdapter(List<String> items, OnDataSelectedLisener listener){
        super(R.layout.item_member_type, items);
        mSelectedLi = listener;
        setOnItemClickListener(this);
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The auto-select fires only while selectItem is null. The click is posted so that it runs
        // after convert has tagged the view.
        if(selectItem == null && position == selectedIndex){
            holder.itemView.post(holder.itemView::callOnClick);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if(item == null){
            return;
        }
        TextView tvDate = helper.getView(R.id.member_type_name);
        tvDate.setText(item);
        tvDate.setTextColor(DrawableUtil.getSelectColorState(mContext, R.color.c_f3, R.color.color22));

        helper.itemView.setTag(item);
        if(selectItem != null){
            setSelectedView(helper.itemView, selectItem.equals(item));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(view.isSelected()){
            return;
        }
        ViewGroup child = (ViewGroup) view.getParent();
        // A view with no parent is ignored, so nothing is selected and the listener is not called.
        if (child == null) {
            return;
        }
        LogUtils.printMsg("click__child__" + child.getChildCount());
        for(int i = 0; i<child.getChildCount(); i++){
            View childView = child.getChildAt(i);
            boolean isSelected = view == childView;
            setSelectedView(childView, isSelected);
            if(isSelected){
                // The tag is the string set in convert. If it is null, the listener is skipped but
                // selectItem is still overwritten with null.
                selectItem = (String) view.getTag();
                if(mSelectedLi != null && selectItem != null) {
                    mSelectedLi.onSelected(selectItem);
                }
            }
        }
    }

    private void setSelectedView(View parent, boolean isSelected){
        View selView = parent.findViewById(R.id.member_type_sel);
        parent.setSelected(isSelected);
        selView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
