/*
 * Shows a horizontal list of online-earning entries, each with an icon and a name, and routes a
 * tapped entry to its redirect target after an analytics event. bindData creates the adapter only
 * when the RecyclerView has none; after that it only swaps the data when it changes.
 * OnlineEarningAdapter renders each item.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeOnlineEarningBinder extends HomeBinder<List<HomeActivityConfig.HomeActivityImageBean>> {
    private Context mContext;
    private OnlineEarningAdapter mAdapter;
    private RecyclerView mRecyclerView;
    public HomeOnlineEarningBinder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    void bindData(@NonNull BaseViewHolder helper, List<HomeActivityConfig.HomeActivityImageBean> data) {
        mRecyclerView = helper.getView(R.id.rv_online_earn);
        // The first bind of this view sets the layout manager, the adapter and the click handler;
        // later binds keep them.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mAdapter = new OnlineEarningAdapter(data);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                HomeActivityConfig.HomeActivityImageBean item = mAdapter.getItem(position);
                // The analytics event goes first and navigation second, with the position sent as
                // image_index.
                sensor(position, item);
                ArouteUtils.route(item.getRedirectTarget());
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // List equals compares element by element, so the adapter is not reset when the same
            // data comes back.
            if (!data.equals(mAdapter.getData())){
                mAdapter.setNewData(data);
            }
        }
    }

    /**
     * Sends a NetEarnClick event with the item's id, position, route and name; a null item sends
     * nothing.
     */
    private void sensor(int image_index, HomeActivityConfig.HomeActivityImageBean item) {
        if (item == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("image_id",item.getId());
        map.put("image_index",image_index);
        map.put("image_route",item.getRedirectTarget());
        map.put("image_name",item.getName());
        SensorUtils.Sensors(map, "NetEarnClick");
    }

    /**
     * Static nested adapter, so mContext inside convert is the adapter's own inherited field, not
     * the binder's.
     */
    static class OnlineEarningAdapter extends BaseQuickAdapter<HomeActivityConfig.HomeActivityImageBean, BaseViewHolder> {

        public OnlineEarningAdapter(@Nullable List<HomeActivityConfig.HomeActivityImageBean> data) {
            super(R.layout.layout_home_v2_online_earning_item, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, HomeActivityConfig.HomeActivityImageBean item) {
            ImageView ivIcon=helper.getView(R.id.iv_icon);
            // The icon loads with a 10 dp value converted to pixels and the shared goods
            // placeholder.
            GlideUtils.loadImageOrGif(mContext,item.getImgUrl(),ivIcon, ScreenUtils.dp2px(10F),R.drawable.goods_placeholder);
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
