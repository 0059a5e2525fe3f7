package com.renneren.module.goods.bean;

import java.util.ArrayList;

/**
 * One attribute level of a product (e.g. 颜色) with its values.
 */
public class Sku {
    private final String key;
    private final ArrayList<SkuAttribute> attribute;

    public Sku(String key, ArrayList<SkuAttribute> attribute) {
        this.key = key;
        this.attribute = attribute;
    }

    public String getKey() {
        return key;
    }

    public ArrayList<SkuAttribute> getAttribute() {
        return attribute;
    }
}
