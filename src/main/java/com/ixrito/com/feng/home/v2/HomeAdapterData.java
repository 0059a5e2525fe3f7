package com.ixrito.com.feng.home.v2;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the home list: the data of a module and the row type HomeAdapter picks its view by.
 */
public class HomeAdapterData implements MultiItemEntity {

    private final Object data;
    private final int itemType;

    public HomeAdapterData(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
