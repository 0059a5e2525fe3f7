/*
 * Binds a home-page floor made of a clickable header image above a horizontal list of image items.
 * bindData loads the header image and sets its click to send a "StoreyUrlHeaderClick" tracking
 * event and then route to the floor's redirect target. It then creates or reuses the list adapter
 * and sets item clicks to route and send "StoreyUrlClick". The list view and adapter fields are
 * overwritten on each bind, so they only ever refer to the most recent row.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 权益
 */
public class HomePrivilegeListBinder extends HomeBinder<HomeActivityConfig.AppFloorListBean>  {

    /**
     * Supplied once by the constructor and used for the header image and the layout manager.
     */
    private Context mContext;
    private RecyclerView mRecyclerView;
    private HomePrivilegeListBinder.PrivilegeListAdapter mAdapter;

    public HomePrivilegeListBinder(Context context) {
        mContext = context;
    }

    @Override
    void bindData(BaseViewHolder helper, HomeActivityConfig.AppFloorListBean data) {
        mRecyclerView = helper.getView(R.id.rv_privilege);
        ImageView bg = helper.getView(R.id.iv_privilege_bg);

        GlideUtils.loadImageOrGif(mContext, data.getImgUrl(), bg,null, R.drawable.goods_placeholder);

        // Replaced on every bind. Tracking is sent before routing.
        bg.setOnClickListener(v -> {
            sensorHeader(data);
            ArouteUtils.route(data.getRedirectTarget());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The adapter is built once per list view. Later binds only swap the data, and the item
        // listener is set on every bind so it keeps the floor name of the latest bind.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mAdapter = new HomePrivilegeListBinder.PrivilegeListAdapter(data.getFloorList());
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter = (HomePrivilegeListBinder.PrivilegeListAdapter) mRecyclerView.getAdapter();
            // New items are pushed only when the list is non-null and not equal to what the
            // adapter already holds. A null list leaves the previous items showing, and an equal
            // list skips the refresh.
            if (data.getFloorList() != null && ! data.getFloorList().equals(mAdapter.getData())) {
                mAdapter.setNewData(data. getFloorList());
            }
        }
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The listener hands over the adapter without its item type, so the item is cast back
            // to FloorListBean.
            HomeActivityConfig.FloorListBean floorListBean = (HomeActivityConfig.FloorListBean) adapter.getItem(position);
            ArouteUtils.route(floorListBean.getRedirectTarget());
            sensor(position, floorListBean, data.getName());
        });
    }
    /**
     * Sends nothing when data is null. image_name and floor_name both carry the floor's own name.
     */
    private void sensorHeader(HomeActivityConfig.AppFloorListBean data) {
        if (data == null) {
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("image_id", data.getId());
        properties.put("image_route", data.getRedirectTarget());
        properties.put("image_name", data.getName());
        properties.put("floor_name", data.getName());
        SensorUtils.Sensors(properties,"StoreyUrlHeaderClick");
    }

    /**
     * image_index is the zero-based adapter position, so tapping the third item sends 2.
     * floor_name comes from the bind that set the listener.
     */
    private void sensor(int position, HomeActivityConfig.FloorListBean item, String floorName) {
        if (item == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("image_id", item.getId());
        properties.put("image_index", position);
        properties.put("image_name", item.getName());
        properties.put("image_route", item.getRedirectTarget());
        properties.put("floor_name", floorName);
        SensorUtils.Sensors(properties,"StoreyUrlClick");
    }

    /**
     * Uses one item layout. Each item loads its image with the goods placeholder.
     */
    static class PrivilegeListAdapter extends BaseQuickAdapter<HomeActivityConfig.FloorListBean, BaseViewHolder> {

        public PrivilegeListAdapter(List<HomeActivityConfig.FloorListBean> data) {
            super(R.layout.layout_home_v2_privilege_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeActivityConfig.FloorListBean item) {
            ImageView iv = helper.getView(R.id.iv_privilege);
            // mContext here is the field inherited from BaseQuickAdapter, because this static
            // nested class cannot reach the binder's field.
            GlideUtils.loadImageOrGif(mContext, item.getImgUrl(), iv,null, R.drawable.goods_placeholder);
        }
    }

}
