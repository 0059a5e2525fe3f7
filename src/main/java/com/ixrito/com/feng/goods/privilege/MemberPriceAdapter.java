/*
 * Lists member price options as single-choice cards. Each card shows a duration, a price after a
 * scaled currency sign, and a struck-through official price. The first bind of position
 * selectedIndex, while nothing is selected yet, posts a synthetic click. onItemClick then styles
 * the tapped card as selected and clears its siblings. It stores the bean and its product id and
 * notifies the listener. On later binds, convert reapplies the selected look by comparing beans by
 * reference.
 */
package com.ixrito.com.feng.goods.privilege;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.MemberPriceBean;
import com.ixrito.common.utils.DrawableUtil;
import com.ixrito.common.utils.LogUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;

import java.util.List;

public class MemberPriceAdapter extends BaseQuickAdapter<MemberPriceBean, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    private OnPriceSelectListener mListener;
    private MemberPriceBean selectedItem;
    /**
     * Position to auto-select on first bind; it defaults to 0, so the first card is chosen unless
     * setSelectedIndex is called before binding.
     */
    private int selectedIndex;
    /**
     * Product id of the last selected bean; it stays null until a card is chosen.
     */
    private String prodcutId;

    public interface OnPriceSelectListener{
        void onSelected(MemberPriceBean memberPriceBean);
    }

    public MemberPriceAdapter(List<MemberPriceBean> items, OnPriceSelectListener listener){
        super(R.layout.item_member_price, items);
        mListener = listener;
        setOnItemClickListener(this);
    }

    public void setSelectedIndex(int index){
        selectedIndex = index;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if(selectedItem == null && position == selectedIndex){
            // Posting defers the click until binding has returned, so convert has already tagged
            // the view with its bean when onItemClick reads it.
            holder.itemView.post(holder.itemView::callOnClick);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberPriceBean item) {
        if(item == null){
            return ;
        }
        TextView tvDate = helper.getView(R.id.member_price_period);
        tvDate.setTextColor(DrawableUtil.getSelectColorState(mContext, R.color.colorCD7F0B, R.color.color22));
        tvDate.setText(item.getDuration());
        tvDate =  helper.getView(R.id.member_price_hand);
        tvDate.setTextColor(DrawableUtil.getSelectColorState(mContext, R.color.c_f3, R.color.color22));
        String str = Util.priceFomartZero(item.getPrice());
        TextUtils.getBuilder("¥ ")
                .setProportion(0.57f)
                .append(str)
                .setTypeFace(Typeface.createFromAsset(Util.getContext().getAssets(),"fonts/DIN-Bold.otf"))
                .into(tvDate);

        tvDate =  helper.getView(R.id.member_price_offical);
        tvDate.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvDate.setText("官方价格¥" + item.getOriginalPrice());

        helper.itemView.setTag(item);
        // Before any selection, a recycled view keeps whatever selected state it had. Afterwards,
        // a card shows as selected only if its bean is the same instance as selectedItem.
        if(selectedItem != null){
            setSelectedView(helper.itemView, selectedItem == item);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the already selected card is ignored, so the listener fires only when the
        // selection changes.
        if(view.isSelected()){
            return;
        }
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            LogUtils.printMsg("item click__" + parent.getChildCount());
            // Only the parent's current child views are restyled here; views bound later get their
            // state from convert.
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                boolean isSelected = view == child;
                setSelectedView(child, isSelected);
                if (isSelected) {
                    Object object = view.getTag();
                    if (object != null) {
                        MemberPriceBean memberPrice = (MemberPriceBean) object;
                        selectedItem = memberPrice;
                        prodcutId = selectedItem.getProductId();
                        if (mListener != null) {
                            mListener.onSelected(memberPrice);
                        }
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setSelectedView(View parent, boolean isSelected){
        View selView = parent.findViewById(R.id.member_price_sel);
        View tvDate = parent.findViewById(R.id.member_price_period);
        View tvPrice = parent.findViewById(R.id.member_price_hand);
        parent.setSelected(isSelected);
        tvDate.setSelected(isSelected);
        tvPrice.setSelected(isSelected);
        selView.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    public String getSelctedProductId(){
        return prodcutId;
    }

}
