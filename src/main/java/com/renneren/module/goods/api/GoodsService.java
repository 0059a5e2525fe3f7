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
     * 获取商城瀑布流adapter
     * @param sort 排序类型
     */
    Single<BaseQuickAdapter<?, ? extends BaseViewHolder>> getMallGoodsStaggeredGridAdapter(String brandId, int sort, int type);

    /**
     * 商品列表页
     * @param brandId 品牌id
     */
    void toMallGoodsList(String brandId);

    /**
     * 计算运费,获取是否可配送
     *
     * @param spuId     商品id
     * @param quantity  购买数量
     * @param skuId     货存单元id
     * @param addressId 配送地址
     */
    Single<FreightAmountBean> calculateFreightAmount(long spuId, int quantity, long skuId, long addressId);
}
