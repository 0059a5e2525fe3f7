/*
 * Entry for a SKU attribute list that mixes header rows and attribute rows, so one adapter can
 * give each kind its own item type.
 */
package com.renneren.module.goods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionEntity;

public class SkuSection extends SectionEntity<SkuAttribute> implements MultiItemEntity{
    public SkuSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SkuSection(SkuAttribute itemInfo) {
        super(itemInfo);
    }

    @Override
    public int getItemType() {
        // A header row returns type 1. An attribute row, made with the SkuAttribute constructor,
        // returns type 0.
        return isHeader ? 1 : 0;
    }
}
