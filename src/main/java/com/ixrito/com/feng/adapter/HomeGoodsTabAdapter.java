/*
 * Renders one filter bar row inside a vlayout DelegateAdapter and turns taps on its four tabs into
 * sort requests for the host. onBindViewHolder caches the single bound holder, then
 * onBindViewHolderWithOffset wires click listeners onto it, capturing the row's total offset. Each
 * tab click recolors the labels, swaps the arrow icons and calls OnTabClickListener with a sort
 * code, a direction and that offset. The three arrowed tabs share one sort_type toggle, so the
 * direction carries over when switching between them.
 */
package com.ixrito.com.feng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.ixrito.com.R;
import com.ixrito.com.aop.annotation.SingleClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 首页商品 tab 条件筛选
 * */
public class HomeGoodsTabAdapter extends DelegateAdapter.Adapter{
    /**
     * Supplied by the caller and handed back unchanged from onCreateLayoutHelper, so the caller
     * decides how this row is laid out.
     */
    private LayoutHelper helper;
    public Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null; every click handler checks it before calling, so the UI still updates without a
     * listener.
     */
    OnTabClickListener mOnTabClickListener;
    /**
     * Holder from the latest bind; getRall and initClick read it, and it stays null until the row
     * is first bound.
     */
    private MyViewHolder mMyViewHolder;

    public HomeGoodsTabAdapter(LayoutHelper helper, Context mContext, OnTabClickListener onTabClickListener) {
        this.helper = helper;
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.mOnTabClickListener=onTabClickListener;
    }
    /**
     * Returns null until onBindViewHolder has run at least once, so callers must handle that case.
     */
    public LinearLayout getRall(){
        if (mMyViewHolder==null){
            return null;
        }
        return mMyViewHolder.ll_condition;
    }
    /**
     * Receives sort 0 with sort_type 0 for ll_zonghe, or sort 2, 1 or 5 with sort_type 1 or 2 for
     * the arrowed tabs, plus the offset captured at bind time.
     */
    public interface  OnTabClickListener{
        public void onTabClick(int sort, int sort_type, int offset);
    }
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so layout params resolve.
        return new MyViewHolder(inflater.inflate(R.layout.home_goods_tab_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast is safe only because onCreateViewHolder creates nothing but MyViewHolder.
        mMyViewHolder=(MyViewHolder)holder;
    }

    @Override
    protected void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        // Uses the holder cached by onBindViewHolder instead of the parameter, so that call must
        // come first. Rebinding replaces the listeners, keeping the captured offsetTotal current.
        initClick(mMyViewHolder,offsetTotal);
    }

    @Override
    public int getItemCount() {
        // Exactly one row, which is why a single cached holder is enough.
        return 1;
    }
    /**
     * Shared by the three arrowed tabs and flipped between 1 and 2 on each click. ll_zonghe never
     * resets it.
     */
    int sort_type=1;
    /**
     * Listeners capture both arguments as finals, so a click reports the offset from the most
     * recent bind.
     */
    private void initClick(final MyViewHolder myViewHolder, final int offsetTotal) {
        myViewHolder.ll_zonghe.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Highlights only tv_zonghe and sets all three arrows back to the neutral sort
                // icon; this tab has no arrow of its own.
                myViewHolder.tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.colorF3));
                myViewHolder.tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_jiage.setTextColor(mContext.getResources().getColor(R.color.color22));

                myViewHolder.iv_yongjin.setImageResource(R.drawable.sort);
                myViewHolder.iv_xiaoliang.setImageResource(R.drawable.sort);
                myViewHolder.iv_jiage.setImageResource(R.drawable.sort);
                if (mOnTabClickListener!=null){
                    // Reports sort 0 with direction 0 and leaves sort_type untouched, so the next
                    // arrowed click continues from the old toggle.
                    mOnTabClickListener.onTabClick(0,0,offsetTotal);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        myViewHolder.ll_yongjin.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Example: sort_type 1 shows sort_down and becomes 2, so the callback gets 1; a
                // second click shows sort_up, resets to 1 and sends 2. The icon and the value sent
                // therefore stay paired.
                if (sort_type==1){
                    myViewHolder.iv_yongjin.setImageResource(R.drawable.sort_down);
                    sort_type=2;
                }else {
                    myViewHolder.iv_yongjin.setImageResource(R.drawable.sort_up);
                    sort_type=1;
                }
                myViewHolder.tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.colorF3));
                myViewHolder.tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_jiage.setTextColor(mContext.getResources().getColor(R.color.color22));

                // The clicked tab's own icon was already set by the toggle above, so only the
                // other two are reset.
                myViewHolder.iv_xiaoliang.setImageResource(R.drawable.sort);
                myViewHolder.iv_jiage.setImageResource(R.drawable.sort);
                if (mOnTabClickListener!=null){
                    // sort_type was flipped above, so this maps the new state back: 2 sends 1, 1
                    // sends 2.
                    mOnTabClickListener.onTabClick(2,sort_type==1?2:1,offsetTotal);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same toggle and recoloring as ll_yongjin, but reports sort code 1. Because sort_type is
        // shared, a first tap here after one on ll_yongjin shows sort_up.
        myViewHolder.ll_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (sort_type==1){
                    myViewHolder.iv_xiaoliang.setImageResource(R.drawable.sort_down);
                    sort_type=2;
                }else {
                    myViewHolder.iv_xiaoliang.setImageResource(R.drawable.sort_up);
                    sort_type=1;
                }
                myViewHolder.tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.colorF3));
                myViewHolder.tv_jiage.setTextColor(mContext.getResources().getColor(R.color.color22));

                myViewHolder.iv_yongjin.setImageResource(R.drawable.sort);
                myViewHolder.iv_jiage.setImageResource(R.drawable.sort);
                if (mOnTabClickListener!=null){
                    mOnTabClickListener.onTabClick(1,sort_type==1?2:1,offsetTotal);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Same pattern again with sort code 5, resetting the ll_xiaoliang and ll_yongjin icons.
        myViewHolder.ll_jiage.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (sort_type==1){
                    myViewHolder.iv_jiage.setImageResource(R.drawable.sort_down);
                    sort_type=2;
                }else {
                    myViewHolder.iv_jiage.setImageResource(R.drawable.sort_up);
                    sort_type=1;
                }
                myViewHolder.tv_zonghe.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_yongjin.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_xiaoliang.setTextColor(mContext.getResources().getColor(R.color.color22));
                myViewHolder.tv_jiage.setTextColor(mContext.getResources().getColor(R.color.colorF3));

                myViewHolder.iv_xiaoliang.setImageResource(R.drawable.sort);
                myViewHolder.iv_yongjin.setImageResource(R.drawable.sort);
                if (mOnTabClickListener!=null){
                    mOnTabClickListener.onTabClick(5,sort_type==1?2:1,offsetTotal);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_zonghe;
        ImageView iv_yongjin;
        TextView tv_yongjin;
        ImageView iv_xiaoliang;
        TextView tv_xiaoliang;
        ImageView iv_jiage;
        TextView tv_jiage;
        LinearLayout ll_zonghe;
        LinearLayout ll_yongjin;
        LinearLayout ll_xiaoliang;
        LinearLayout ll_jiage;
        LinearLayout ll_condition;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Every id must exist in home_goods_tab_layout; otherwise findViewById returns null
            // and initClick throws when setting listeners.
            ll_zonghe=(LinearLayout)itemView.findViewById(R.id.ll_zonghe);
            tv_zonghe = (TextView)itemView.findViewById(R.id.tv_zonghe);
            ll_yongjin =(LinearLayout) itemView.findViewById(R.id.ll_yongjin);
            tv_yongjin = (TextView)itemView.findViewById(R.id.tv_yongjin);
            iv_yongjin = (ImageView)itemView.findViewById(R.id.iv_yongjin);
            ll_xiaoliang = (LinearLayout)itemView.findViewById(R.id.ll_xiaoliang);
            tv_xiaoliang=  (TextView)itemView.findViewById(R.id.tv_xiaoliang);
            iv_xiaoliang = (ImageView)itemView.findViewById(R.id.iv_xiaoliang);
            ll_jiage = (LinearLayout)itemView.findViewById(R.id.ll_jiage);
            tv_jiage = (TextView)itemView.findViewById(R.id.tv_jiage);
            iv_jiage = (ImageView)itemView.findViewById(R.id.iv_jiage);
            ll_condition = (LinearLayout)itemView.findViewById(R.id.ll_condition);

        }
    }
}
