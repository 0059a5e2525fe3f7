/*
 * Implements GoodsService by sending each request through one MallGoodsModel. It turns a page of
 * mall products into a staggered-grid adapter, passes freight queries straight through, and opens
 * the brand list screen through ARouter.
 */
package com.renneren.module.goods.api

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renneren.module.goods.bean.FreightAmountBean
import com.renneren.module.goods.bean.MallGoodsListBean
import com.renneren.module.goods.mall.list.MallGoodsStaggeredGridAdapter
import com.renneren.module.goods.mall.model.MallGoodsModel
import io.reactivex.Single

class GoodsServiceImpl : GoodsService {

    /**
     * One model instance, reused by every call on this service object.
     */
    val model = MallGoodsModel()

    override fun init(context: Context) {}


    override fun getMallGoodsStaggeredGridAdapter(
        activityId: String?,
        page: Int,
        pageSize: Int
    ): Single<BaseQuickAdapter<*, out BaseViewHolder>> {
        // activityId must be non-null: a null throws here, before any Single is built. A failed
        // request becomes an empty list, so the Single still emits an adapter, just one with no
        // rows.
        return model.getMallProductList(activityId!!, page, pageSize)
            .map { it.rows }
            .onErrorReturnItem(arrayListOf())
            .map { MallGoodsStaggeredGridAdapter(it) }
    }

    override fun getMallGoodsStaggeredGridAdapter(): BaseQuickAdapter<out MallGoodsListBean, out BaseViewHolder> {
        // Builds the adapter with null instead of a list of rows, without making any request.
        return MallGoodsStaggeredGridAdapter(null)
    }


    override fun calculateFreightAmount(addressId: Long, amount: Int, skuId: Long, spuId: Long): Single<FreightAmountBean> {
        return model.calculateFreightAmount(addressId, amount, skuId, spuId)
    }

    override fun toMallGoodsList(id: String?) {
        // Routing errors are caught and printed, so they never reach the caller.
        try {
            val postcard: Postcard = ARouter.getInstance().build("/goods/mallBrandList").withString("activityId", id)
            postcard.navigation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
