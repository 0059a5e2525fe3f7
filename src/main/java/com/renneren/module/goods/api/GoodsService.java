package com.renneren.module.goods.api;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renneren.module.goods.bean.FreightAmountBean;
import com.renneren.module.goods.bean.MallGoodsListBean;

import io.reactivex.Single;

/**
 * ARouter provider reached through GoodsHelper.getGoodsService, resolved by
 * GoodsConstants.Router.SERVICE. Each Single-returning method emits one value or an error, and
 * does nothing until subscribed.
 */
public interface GoodsService extends IProvider {

    /**
     * 获取商城瀑布流adapter
     */
    BaseQuickAdapter<? extends MallGoodsListBean, ? extends BaseViewHolder> getMallGoodsStaggeredGridAdapter();

    /**
     * 获取商城瀑布流adapter，装有活动的一页商品
     * @param activityId 活动id
     * @param page 页码
     * @param pageSize 每页数量
     */
    Single<BaseQuickAdapter<?, ? extends BaseViewHolder>> getMallGoodsStaggeredGridAdapter(String activityId, int page, int pageSize);

    /**
     * 商品列表页
     * @param brandId 品牌id
     */
    void toMallGoodsList(String brandId);

    /**
     * 计算运费,获取是否可配送
     *
     * @param addressId 配送地址
     * @param quantity  购买数量
     * @param skuId     货存单元id
     * @param spuId     商品id
     */
    Single<FreightAmountBean> calculateFreightAmount(long addressId, int quantity, long skuId, long spuId);
}
