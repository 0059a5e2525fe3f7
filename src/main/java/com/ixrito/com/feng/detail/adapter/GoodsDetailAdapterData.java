package com.ixrito.com.feng.detail.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the goods detail list: its data (obj) and the row type GoodsDetailAdapter picks its
 * view by (0 goods, 1 picture tab, 2 picture, 3 recommend tab, 4 recommended goods, 5 shop,
 * 6 comments, 7 seckill goods, 8 ad, 9 tao-cash goods).
 */
public class GoodsDetailAdapterData implements MultiItemEntity {
    public Object obj;
    private final int itemType;

    public GoodsDetailAdapterData(Object obj, int itemType) {
        this.obj = obj;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
