/*
 * Binds a home-page floor with a header image and a horizontal goods list. The list adapter
 * depends on the floor type: type "4" uses FreeBuyRouteGoodsAdapter and shows a struck-through
 * original price, and any other type uses RouteGoodsAdapter and shows a styled price. bindData
 * sets the header click to track and route, makes sure the list view holds the adapter class that
 * matches the type, sets item clicks to route and track, and then pushes the floor's items through
 * getThemeData. Tracking event names depend on whether the type is "3".
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.ixrito.common.utils.glide.RoundedCornersTransform;
import com.beltebex.common.glide.GlideApp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 榜单
 */
public class HomeRouteGoodsBinder extends HomeBinder<HomeActivityConfig.AppFloorListBean> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private FrameLayout room;
    /**
     * Kept as a raw BaseQuickAdapter because it may hold either adapter class.
     */
    private BaseQuickAdapter mAdapter;

    public HomeRouteGoodsBinder(Context context) {
        mContext = context;
    }

    @Override
    void bindData(BaseViewHolder helper, HomeActivityConfig.AppFloorListBean data) {
        mRecyclerView = helper.getView(R.id.rv_theme);
        room = helper.getView(R.id.fl_theme_room);
        ImageView bg = helper.getView(R.id.iv_theme_bg);

        GlideUtils.loadImageOrGif(mContext, data.getImgUrl(), bg,null, R.drawable.home_v2_floor_def_bg);

        bg.setOnClickListener(v -> {
            sensorHeader(data);
            ArouteUtils.route(data.getRedirectTarget());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The adapter is rebuilt when there is none or when its class does not match this floor's
        // type. For example, a list view that last showed a type "4" floor holds a
        // FreeBuyRouteGoodsAdapter, and binding a type "3" floor to it creates a new
        // RouteGoodsAdapter. A fresh horizontal layout manager is set together with the new
        // adapter.
        if (mRecyclerView.getAdapter() == null ||
                ("4".equals(data.getType()) ?
                        !(mRecyclerView.getAdapter() instanceof FreeBuyRouteGoodsAdapter) :
                        !(mRecyclerView.getAdapter() instanceof RouteGoodsAdapter))
        ) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            // The list passed to the constructor is set again by getThemeData at the end of
            // bindData.
            mAdapter = "4".equals(data.getType()) ?
                    new FreeBuyRouteGoodsAdapter(data.getFloorList()) :
                    new RouteGoodsAdapter(data.getFloorList());
            mRecyclerView.setAdapter(mAdapter);
        }
        // The list view keeps its adapter across binds, so the adapter is taken from it here.
        mAdapter = (BaseQuickAdapter) mRecyclerView.getAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // mAdapter is a raw type, so the item must be cast. The listener keeps the floor
            // type and name of the latest bind.
            HomeActivityConfig.FloorListBean floor = (HomeActivityConfig.FloorListBean) adapter.getItem(position);
            ArouteUtils.route(floor.getRedirectTarget());
            sensor(position, floor, data.getType(), data.getName());
        });
        // Runs on every bind, so a reused adapter also receives this floor's items and the
        // container is made visible.
        getThemeData(data);
    }

    private void sensorHeader(HomeActivityConfig.AppFloorListBean data) {
        if (data == null) {
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("image_id", data.getId());
        properties.put("image_route", data.getRedirectTarget());
        properties.put("image_name", data.getName());
        properties.put("floor_name", data.getName());
        // Type "3" sends the allowance header event. Every other type, including "4", sends the
        // buy header event.
        SensorUtils.Sensors(properties,"3".equals(data.getType()) ? "StoreyAllowanceHeaderClick" : "StoreyBuyHeaderClick");
    }

    /**
     * method carries the floor type and picks the event name with the same "3" test used for the
     * header. goods_index is the zero-based position. No image_name is sent for items.
     */
    private void sensor(int position, HomeActivityConfig.FloorListBean item, String method, String floorName) {
        if (item == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("image_id", item.getId());
        properties.put("image_route", item.getRedirectTarget());
        properties.put("goods_index", position);
        properties.put("floor_name", floorName);
        SensorUtils.Sensors(properties,"3".equals(method) ? "StoreyAllowanceClick" : "StoreyBuyClick");
    }

    /**
     * Relies on mAdapter and room having been set earlier in bindData. The container is made
     * visible whether the list is empty or not.
     */
    private void getThemeData(HomeActivityConfig.AppFloorListBean data) {
        mAdapter.setNewData(data.getFloorList());
        room.setVisibility(View.VISIBLE);
    }


    /**
     * Only rows of view type 0 are filled in. Rows of any other type keep their inflated layout
     * unchanged.
     */
    static class RouteGoodsAdapter extends BaseQuickAdapter<HomeActivityConfig.FloorListBean, BaseViewHolder> {

        public RouteGoodsAdapter(List<HomeActivityConfig.FloorListBean> data) {
            super(R.layout.layout_home_v2_theme_goods_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeActivityConfig.FloorListBean item) {
            if (helper.getItemViewType() == 0) {
                ImageView iv = helper.getView(R.id.iv_theme);
                // Loads the goods image with a 4dp corner argument, and passes the goods
                // placeholder drawable twice.
                GlideUtils.loadImageOrGif(mContext, item.getImgUrl(), iv, ScreenUtils.dp2px(4f),R.drawable.goods_placeholder, R.drawable.goods_placeholder);

                // Builds a label in which "到手价" is scaled to 0.55 and " ¥" to 0.66 in the DIN bold
                // font. The price follows in that font at full size, after passing through
                // formatDecimal and then priceFomartZero.
                helper.setText(R.id.tv_name, TextUtils.getBuilder("到手价")
                        .setProportion(0.55f)
                        .append(" ¥")
                        .setProportion(0.66f)
                        .setTypeFace(Util.getDINProBoldFontType())
                        .append(Util.priceFomartZero(AndroidUtils.formatDecimal(item.getPrice())))
                        .setTypeFace(Util.getDINProBoldFontType())
                        .create());
            }
        }
    }

    /**
     * Uses its own item layout for the free-buy floor. It shows the original price instead of the
     * final price.
     */
    static class FreeBuyRouteGoodsAdapter extends BaseQuickAdapter<HomeActivityConfig.FloorListBean, BaseViewHolder> {

        public FreeBuyRouteGoodsAdapter(List<HomeActivityConfig.FloorListBean> data) {
            super(R.layout.layout_home_v2_free_buy_goods_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeActivityConfig.FloorListBean item) {

            if (helper.getItemViewType() == 0) {
                ImageView iv = helper.getView(R.id.iv_theme);
                // Rounds 4dp corners only on the two corners whose flags are true.
                RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(mContext, ScreenUtils.dp2px(4f), true, true, false, false);
                GlideUtils.loadThumbImage(mContext, item.getImgUrl(),null, iv, roundedCornersTransform);

                ImageView iv2 = helper.getView(R.id.iv_decorate);
                // The decorative GIF comes from a local drawable and is loaded again for each
                // bound row.
                GlideApp.with(mContext).asGif()
                        .load(R.drawable.home_free_buy_decorate)
                        .into(iv2);

                // The original price is concatenated as it comes, without formatting, and the
                // whole label is struck through.
                helper.setText(R.id.tv_name, TextUtils.getBuilder("原价¥" + item.getOrigPrice()).setStrikethrough().create());
            }
        }
    }
}
