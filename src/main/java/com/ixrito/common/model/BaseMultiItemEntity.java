/*
 * Wraps any item with an int view type fixed at construction, so the adapter library's
 * MultiItemEntity lists can pick a row layout from getItemType.
 */
package com.ixrito.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseMultiItemEntity<M> implements MultiItemEntity {

    private int mItemType;
    private M mItem;

    public BaseMultiItemEntity(M item, int itemType){
        this.mItemType = itemType;
        this.mItem = item;
    }

    public M getItem(){
        return mItem;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

}
