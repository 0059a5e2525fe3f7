/*
 * Holds one list of GoodsInfo; the field is package-private, and its accessors drop the m prefix
 * from the field name.
 */
package com.ixrito.common.model;

import java.util.List;

public class HomeGoodsListInfo {

    List<GoodsInfo> mGoodsInfoList ;

    public List<GoodsInfo> getGoodsInfoList() {
        return mGoodsInfoList;
    }

    public void setGoodsInfoList(List<GoodsInfo> goodsInfoList) {
        mGoodsInfoList = goodsInfoList;
    }

    @Override
    public String toString() {
        return "HomeGoodsListInfo{" +
                "mGoodsInfoList=" + mGoodsInfoList +
                '}';
    }
}
