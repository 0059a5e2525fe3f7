/*
 * Carries one goods item, read-only apart from itemType, which the list adapter reads through
 * getItemType to pick the row layout. Being Serializable, together with its nested
 * CompareProductVO rows, the whole object can be put into an Intent or Bundle.
 */
package com.ixrito.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One goods row as the product endpoints send it, also used as a multi-type list item: type 0 is a
 * goods card, 1 an ad slot, 2 a placeholder and 3 a price-comparison card. Prices and amounts are
 * text as received.
 */
public class GoodsInfo implements MultiItemEntity, Serializable {

    /**
     * Stays 0, the goods card type, unless set by the int constructor or setItemType.
     */
    private int itemType;
    private String id;
    private String itemId;
    private String platform;
    private String title;
    private String pictUrl;
    private List<String> smallImages;
    private String price;
    private String origPrice;
    private String couponAmount;
    private String couponStartTime;
    private String couponEndTime;
    private String couponShareUrl;
    private String clickUrl;
    private String jdDetailUrl;
    private String sales;
    private String earn;
    private String upgradeEarn;
    /**
     * predictPromotion is a primitive and reads false when never set, while preSale is a Boolean
     * so an absent value stays null.
     */
    private boolean predictPromotion;
    private Boolean preSale;
    private String shopId;
    private String shopTitle;
    /**
     * Rows for the price-comparison card; null unless filled.
     */
    private List<CompareProductVO> compareProductList;

    /**
     * Leaves itemType at 0, so an item built this way is drawn as a goods card.
     */
    public GoodsInfo() {
    }

    /**
     * Builds a row that carries only its type, such as an ad slot (1) or placeholder (2); every
     * other field stays null.
     */
    public GoodsInfo(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // Through MultiItemEntity the adapter calls this for each row and uses the value to choose
        // the layout registered for that type.
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public List<String> getSmallImages() {
        return smallImages;
    }

    public String getPrice() {
        return price;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getJdDetailUrl() {
        return jdDetailUrl;
    }

    public String getSales() {
        return sales;
    }

    public String getEarn() {
        return earn;
    }

    public String getUpgradeEarn() {
        return upgradeEarn;
    }

    public boolean isPredictPromotion() {
        return predictPromotion;
    }

    /**
     * Null when the server leaves the presale flag out.
     */
    public Boolean getPreSale() {
        return preSale;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public List<CompareProductVO> getCompareProductList() {
        return compareProductList;
    }

    @Override
    public String toString() {
        // Includes only type, item id, platform, title and price; the other fields are left out.
        return "GoodsInfo{itemType=" + itemType + ", itemId='" + itemId + "', platform='" + platform
                + "', title='" + title + "', price='" + price + "'}";
    }

    /**
     * The same product on another platform, one row of a price comparison.
     */
    public static class CompareProductVO implements Serializable {
        private String itemId;
        private String platform;
        private String price;
        private String sales;

        public String getItemId() {
            return itemId;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPrice() {
            return price;
        }

        public String getSales() {
            return sales;
        }
    }
}
