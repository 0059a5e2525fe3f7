package com.renneren.module.goods.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One mall product in a list. Prices, discount (0–10, in tenths of the price) and earn (the
 * buyer's rebate) come as text. The goods adapter draws every row with its own grid or list
 * type, so the item type is always 0.
 */
public class MallGoodsListBean implements MultiItemEntity {
    private String spuId;
    private String productName;
    private List<ImageHWBean> mainUrl;
    private String sellPrice;
    private String originPrice;
    private String discount;
    private String earn;

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<ImageHWBean> getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(List<ImageHWBean> mainUrl) {
        this.mainUrl = mainUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
