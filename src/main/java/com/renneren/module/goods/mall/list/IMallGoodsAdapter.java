/*
 * Declares two parameterless int queries that every implementer must supply.
 */
package com.renneren.module.goods.mall.list;

public interface IMallGoodsAdapter {
    int getAdapterViewType();
    int changeViewType();
}
