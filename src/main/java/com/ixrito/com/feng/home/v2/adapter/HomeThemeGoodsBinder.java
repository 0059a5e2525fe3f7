/*
 * Binds a theme floor: a header image and a horizontal list of goods fetched for the floor's theme
 * id. When the floor has no goods stored, getThemeData shows four placeholder rows and requests
 * the first page of up to ten goods over HTTP. On success it stores the goods on the floor bean
 * and shows them, and on failure it hides the container. When goods are already stored, it shows
 * them directly without a request. Header clicks track and route, and goods clicks track and then
 * open goods detail.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.JumpUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.beltebex.common.utils.text.TextUtils;
import com.ixrito.common.utils.Util;
import com.ixrito.common.utils.glide.GlideUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 好物
 */
public class HomeThemeGoodsBinder extends HomeBinder<HomeActivityConfig.AppFloorListBean> {

    private Context mContext;
    private RecyclerView mRecyclerView;
    private FrameLayout room;
    /**
     * Typed to ThemeGoodsAdapter and created only once per list view.
     */
    private ThemeGoodsAdapter mAdapter;

    public HomeThemeGoodsBinder(Context context) {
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

        // There is no type check here. The adapter is created only when missing, and getThemeData
        // supplies this floor's items afterwards.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mAdapter = new ThemeGoodsAdapter(data.getThemeGoodsList());
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter = (ThemeGoodsAdapter) mRecyclerView.getAdapter();
        // Set on every bind so it keeps the floor name of the latest bind. Tracking runs before
        // navigation. Both skip goods that lack a platform or an item id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            GoodsInfo g = (GoodsInfo) adapter.getItem(position);
            sensor(position, g, data.getName());
            toGoodsDetail(g);
        });
        getThemeData(data);
    }

    private void toGoodsDetail(GoodsInfo goodsInfo) {
        // Returns without navigating when either the platform or the item id is empty.
        if (Util.isEmpty(goodsInfo.getPlatform()) || Util.isEmpty(goodsInfo.getItemId())) return;
        JumpUtils.toGoodsDetail(mContext, goodsInfo);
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
        SensorUtils.Sensors(properties,"StoreyThemeHeaderClick");
    }

    /**
     * Sends nothing for a null item, or when the platform or item id is empty. goods_index is the
     * zero-based position.
     */
    private void sensor(int position, GoodsInfo item, String floorName) {
        if (item == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        if (!Util.isEmpty(item.getPlatform()) && !Util.isEmpty(item.getItemId())) {
            properties.put("goods_id", item.getItemId());
            properties.put("goods_platform", item.getPlatform());
            properties.put("goods_index", position);
            properties.put("floor_name", floorName);
            SensorUtils.Sensors(properties,"StoreyThemeClick");
        }
    }

    private void getThemeData(HomeActivityConfig.AppFloorListBean data) {
        // These locals hold the adapter and container of this bind. The async callbacks update
        // them even if a later bind has already overwritten the mAdapter and room fields.
        ThemeGoodsAdapter adapter = mAdapter;
        FrameLayout container = room;
        if (Util.isEmpty(data.getThemeGoodsList())) {
            List<GoodsInfo> list = new ArrayList<>();
            // Each item is built with 2, the view type that ThemeGoodsAdapter maps to the
            // placeholder layout. Four of them fill the row while the request runs.
            list.add(new GoodsInfo(2));
            list.add(new GoodsInfo(2));
            list.add(new GoodsInfo(2));
            list.add(new GoodsInfo(2));
            mAdapter.setNewData(list);

            // The result is stored on the bean, so later binds of the same floor take the else
            // branch without a new request. An empty result leaves the bean empty, so the next
            // bind fetches again.
            getThemeGoodsList(data).subscribe(goodsList -> {
                data.setThemeGoodsList(goodsList);
                adapter.setNewData(goodsList);
                container.setVisibility(View.VISIBLE);
            }, e -> {
                e.printStackTrace();
                // The placeholder rows stay in the adapter, but the whole container is hidden.
                container.setVisibility(View.GONE);
            });

        } else {
            if (mAdapter != null) {
                mAdapter.setNewData(data.getThemeGoodsList());
                room.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests page 1 with size 10 for the floor's theme id and source "new". The response's
     * "list" field is parsed into GoodsInfo objects, and threading is applied by
     * RxUtils.rxSchedulerHelper.
     */
    private Observable<List<GoodsInfo>> getThemeGoodsList(HomeActivityConfig.AppFloorListBean data) {
        return HttpOptions
                .url("https://api.example/api/productserver/app/productTheme/getThemeProductListByThemeId")
                .params("page", "1")
                .params("size", "10")
                .params("themeId", data.getThemeId())
                .params("source", "new")
                .post2ObservableJson()
                .map(json -> {
                    String list = json.optString("list");
                    return JSONUtils.jsonToList(list, GoodsInfo[].class);
                })
                .compose(RxUtils.rxSchedulerHelper());
    }

    /**
     * Multi-type adapter: type 0 shows a goods row and type 2 shows a placeholder row. Each
     * GoodsInfo reports its own type.
     */
    static class ThemeGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsInfo, BaseViewHolder> {

        public ThemeGoodsAdapter(List<GoodsInfo> data) {
            super(data);
            addItemType(0, R.layout.layout_home_v2_theme_goods_list_item);
            addItemType(2, R.layout.layout_home_v2_theme_goods_list_placeholder_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsInfo item) {
            // Placeholder rows of type 2 need no data and are left as inflated.
            if (helper.getItemViewType() == 0) {
                ImageView iv = helper.getView(R.id.iv_theme);
                //商品图片
                GlideUtils.loadThumbImage(mContext, item.getPictUrl(),item.getPlatform(), iv,  4);

                // The price title derived from the coupon amount and " ¥" are both scaled to 0.62.
                // The price follows in bold at full size, formatted by priceFomartZero.
                helper.setText(R.id.tv_name, TextUtils.getBuilder(Util.getPriceTitle(item.getCouponAmount()))
                        .setProportion(0.62f)
                        .append(" ¥")
                        .setProportion(0.62f)
                        .append(Util.priceFomartZero(item.getPrice()))
                        .setBold()
                        .create());
            }
        }
    }
}
