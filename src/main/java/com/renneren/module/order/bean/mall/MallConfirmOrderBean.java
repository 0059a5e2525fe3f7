/*
 * Holds the product line shown when confirming an order; most fields are plain values set once,
 * while the freight amount is observable. Only getFreightAmount is @Bindable, so only a change
 * made through setFreightAmount reaches bound views; the other setters change their field without
 * a redraw.
 */
package com.renneren.module.order.bean.mall;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.renneren.module.order.BR;

/**
 * The product line of the confirm-order page. freightAmount is filled in by the page from the
 * freight calculation and redraws the bound freight text.
 */
public class MallConfirmOrderBean extends BaseObservable {
    private String productName;
    private String skuImgUrl;
    private String sellPrice;
    private String deliveryWay;
    private String freightAmount;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSkuImgUrl() {
        return skuImgUrl;
    }

    public void setSkuImgUrl(String skuImgUrl) {
        this.skuImgUrl = skuImgUrl;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    @Bindable
    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
        // Notifies after the field is assigned so the rebind reads the new value; BR.freightAmount
        // exists because getFreightAmount is @Bindable.
        notifyPropertyChanged(BR.freightAmount);
    }
}
