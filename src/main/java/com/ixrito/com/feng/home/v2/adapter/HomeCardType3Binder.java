/*
 * Binds a list of card-style entries into a two-column grid inside one home-feed row, and shows
 * the first card of each entry as an image. The nested RecyclerView gets its layout manager,
 * adapter and click handler only on the first bind. Later binds only swap the adapter's data, and
 * only when the new list is not equal to the current one. A tap reads the first card of the tapped
 * entry, reports it through SensorUtils and HomeModel, then routes to that card's redirect target.
 */
package com.ixrito.com.feng.home.v2.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrito.com.R;
import com.ixrito.com.feng.home.v2.HomeModel;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.SensorUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.glide.GlideUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCardType3Binder extends HomeBinder<List<HomeActivityConfig.CardStyleListBean>> {

    /**
     * Assigned in the same step that gives the RecyclerView its adapter, so the else branch in
     * bindData works on the adapter built during the first bind.
     */
    private CardType3Adapter mAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;

    public HomeCardType3Binder(Context context) {
        this.mContext = context;
    }

    @Override
    void bindData(BaseViewHolder helper, List<HomeActivityConfig.CardStyleListBean> data) {
        mRecyclerView = (RecyclerView) helper.getView(R.id.rv_home_v2_card);
        // A null adapter marks the first bind of this view. Setup runs only then, so rebinding
        // does not rebuild the grid or register the click listener again.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Nested scrolling is off so the grid scrolls with the outer list rather than on its
            // own.
            mRecyclerView.setNestedScrollingEnabled(false);
            mAdapter = new CardType3Adapter(data);
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                try {
                    // Only the first card of the tapped entry is used. If the card list is null or
                    // empty, the exception is caught and printed, and nothing is reported or
                    // routed.
                    HomeActivityConfig.CardListBean item1 = ((HomeActivityConfig.CardStyleListBean) mAdapter.getItem(position)).getCardList().get(0);
                    sensor(position, item1);
                    ArouteUtils.route(item1.getRedirectTarget());
                    HomeModel.getInstance().addGoodsBurialPoint("4", item1.getId(), "9", "", item1.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        } else {
            // List equals compares element by element, so a rebind with the same contents skips
            // setNewData and the full refresh it triggers.
            if (!data.equals(mAdapter.getData())) {
                mAdapter.setNewData(data);
            }
        }
    }

    /**
     * Sends a "PorcelainClick" event with the card's id, the tapped grid position counted from 0,
     * its name, route and style type. A null card sends nothing.
     */
    private void sensor(int position, HomeActivityConfig.CardListBean item) {
        if (null == item) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        /**
         image_id  热区编号
         image_index  热区位置  位置从0开始
         image_name  热区名称
         image_route  热区跳转路由
         * */
        map.put("image_id", item.getId());
        map.put("image_index", position);
        map.put("image_name", item.getName());
        map.put("image_route", item.getRedirectTarget());
        map.put("porcelain_type", item.getStyleType());
        SensorUtils.Sensors(map, "PorcelainClick");
    }

    /**
     * One grid cell per card-style entry, each inflated from the same single-image layout.
     */
    static class CardType3Adapter extends BaseQuickAdapter<HomeActivityConfig.CardStyleListBean, BaseViewHolder> {

        public CardType3Adapter(List<HomeActivityConfig.CardStyleListBean> data) {
            super(R.layout.layout_home_v2_card_type_3_image_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeActivityConfig.CardStyleListBean item) {
            List<HomeActivityConfig.CardListBean> cardList = item.getCardList();
            // A cell whose card list is null or empty, or whose first card is null, gets no image load.
            if (null == item.getCardList() || item.getCardList().isEmpty() || null == item.getCardList().get(0)) {
                return;
            }
            HomeActivityConfig.CardListBean item1 = cardList.get(0);
            ImageView view = helper.getView(R.id.iv_home_v2_card);
            // The image URL comes from the first card. Ten dp converted to pixels and a
            // placeholder drawable are passed on to GlideUtils as they stand.
            GlideUtils.loadImageOrGif(mContext, item1.getImgUrl(), view, Integer.valueOf(ScreenUtils.dp2px(10)), Integer.valueOf(R.drawable.goods_placeholder));
        }

    }
}
