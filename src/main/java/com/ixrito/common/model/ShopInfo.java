package com.ixrito.common.model;

/**
 * The shop page address of a goods item.
 */
public class ShopInfo {
    private String shopUrl;

    public String getShopUrl() {
        return shopUrl;
    }
}
