/*
 * Two-level list. The outer adapter binds each category to a page whose root view is a
 * RecyclerView. It gives that page a fresh 4-column grid and a fresh IconAdapter over the
 * category's icons. IconAdapter only draws each icon's image and name. Clicks are handled in the
 * outer convert: the tapped icon is reported with its id and name, then routed by its redirect
 * target.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home icon pager: one page per icon category, each page a 4-column grid of its icons. A tap
 * on an icon reports IconClick and opens its route.
 */
public class HomeV2ScrollEntranceIconGroupAdapter extends BaseQuickAdapter<HomeConfig.CategoryListBean, BaseViewHolder> {

    public HomeV2ScrollEntranceIconGroupAdapter(List<HomeConfig.CategoryListBean> data) {
        super(R.layout.layout_home_scroll_entrance_icon_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeConfig.CategoryListBean item) {
        // The page layout's root view is itself the RecyclerView.
        RecyclerView rvList = (RecyclerView) helper.itemView;
        // A new layout manager and adapter are set on every bind, so a recycled page drops the
        // previous category's grid completely.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Takes the grid out of nested scrolling, so it does not join the scroll of the list
        // around it.
        rvList.setNestedScrollingEnabled(false);
        IconAdapter iconAdapter = new IconAdapter(item.getIconList());
        iconAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads the icon from this page's adapter, not the outer one; a position with no item
            // is ignored.
            HomeConfig.CategoryListBean.IconListBean icon = iconAdapter.getItem(position);
            if (icon == null) return;
            Map<String, Object> map = new HashMap<>();
            map.put("icon_id", icon.getId());
            map.put("icon_name", icon.getName());
            // The IconClick event is sent before routing, with the icon's id and name as its
            // properties.
            SensorUtils.Sensors(map, "IconClick");
            ArouteUtils.route(icon.getRedirectTarget());
        });
        rvList.setAdapter(iconAdapter);
    }

    /**
     * Static, so it keeps no reference to the outer adapter; mContext comes from its own base
     * class.
     */
    static class IconAdapter extends BaseQuickAdapter<HomeConfig.CategoryListBean.IconListBean, BaseViewHolder> {

        IconAdapter(List<HomeConfig.CategoryListBean.IconListBean> data) {
            super(R.layout.layout_home_scroll_entrance_icon_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeConfig.CategoryListBean.IconListBean item) {
            // Passes goods_placeholder as the placeholder drawable for the icon image.
            GlideUtils.loadImageOrGif(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.entrance_iv_img), null, R.drawable.goods_placeholder);
            TextView tvName = helper.getView(R.id.entrance_tv_name);
            tvName.setText(item.getName());
        }
    }
}
