/*
 * Holds one mall product's detail as read from the server, together with view state that the
 * detail screen writes back. The plain fields only store and return values. Each bindable pair
 * follows one pattern: the getter carries @Bindable, so data binding has a BR id for it, and the
 * setter stores the value and calls notifyPropertyChanged with that id, so only the views bound to
 * it redraw. The nested types describe attribute levels, the SKUs built from them and the service
 * tags.
 */
package com.renneren.module.goods.bean;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.renneren.module.goods.BR;

import java.util.List;

/**
 * A mall product's detail. The server fields are plain; the bindable ones (the chosen SKU, the
 * address and freight texts, canShip and the countdown) are set by the detail view model and
 * redraw the bound rows.
 */
public class MallGoodsDetailBean extends BaseObservable {
    private String spuId;
    private String activityId;
    private String productName;
    private String productDescForApp;
    /**
     * Prices, discount and earn are kept as text and nothing here parses them, so they are shown
     * exactly as received.
     */
    private String sellPrice;
    private String originPrice;
    private String discount;
    private String earn;
    /** Seconds left until the activity ends. */
    private long endTime;
    /** The most one order may buy. */
    private int quota;
    /**
     * Each image keeps its pixel size, so rows can reserve the right height before loading.
     * Nothing here replaces a missing list with an empty one, so callers must allow null.
     */
    private List<ImageHWBean> mainUrl;
    private List<ImageHWBean> smallUrl;
    private List<ImageHWBean> paramsUrl;
    private List<ImageHWBean> saleUrls;
    /**
     * The price note is a single image, not a list.
     */
    private ImageHWBean priceRemark;
    private List<ServiceTagsBean> serviceTags;
    /**
     * There is one entry per attribute level, in level order. The i-th value in each SKU's
     * skuLevelList belongs to the i-th entry here, which is how a set of chosen values is matched
     * to a SKU.
     */
    private List<LevelAttributeBean> levelAttribute;
    /**
     * Only the combinations listed here carry stock and prices; the one the user picks is held in
     * selectSku.
     */
    private List<ProductSkuListBean> productSkuList;

    /**
     * These fields are transient, so serializing the bean skips them. canShip starts true, so rows
     * that depend on it show as available until the view model says otherwise.
     */
    private transient boolean canShip = true;
    /**
     * CharSequence rather than String, so styled text with spans can be bound as is.
     */
    private transient CharSequence currentFreightStr;
    private transient CharSequence selectAddressStr;
    /**
     * Holds the SKU object itself, so the price and stock of the choice can be read without
     * searching productSkuList again.
     */
    private transient ProductSkuListBean selectSku;
    /**
     * Holds ready-made display text; the bean does no formatting.
     */
    private transient String selectSkuStr;
    /**
     * Countdown text; setting it on each tick redraws only the views bound to timeLeft.
     */
    private transient String timeLeft;

    @Bindable
    public boolean isCanShip() {
        return canShip;
    }

    public void setCanShip(boolean canShip) {
        this.canShip = canShip;
        // BR.canShip exists because isCanShip is @Bindable. Without this call the field would
        // change but nothing bound to it would redraw.
        notifyPropertyChanged(BR.canShip);
    }

    @Bindable
    public CharSequence getCurrentFreightStr() {
        return currentFreightStr;
    }

    public void setCurrentFreightStr(CharSequence currentFreightStr) {
        this.currentFreightStr = currentFreightStr;
        notifyPropertyChanged(BR.currentFreightStr);
    }

    @Bindable
    public CharSequence getSelectAddressStr() {
        return selectAddressStr;
    }

    public void setSelectAddressStr(CharSequence selectAddressStr) {
        this.selectAddressStr = selectAddressStr;
        notifyPropertyChanged(BR.selectAddressStr);
    }

    @Bindable
    public ProductSkuListBean getSelectSku() {
        return selectSku;
    }

    public void setSelectSku(ProductSkuListBean selectSku) {
        // Only selectSku is notified here; views showing selectSkuStr change only when that setter
        // is also called.
        this.selectSku = selectSku;
        notifyPropertyChanged(BR.selectSku);
    }

    @Bindable
    public String getSelectSkuStr() {
        return selectSkuStr;
    }

    public void setSelectSkuStr(String selectSkuStr) {
        this.selectSkuStr = selectSkuStr;
        notifyPropertyChanged(BR.selectSkuStr);
    }

    @Bindable
    public String getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(String timeLeft) {
        this.timeLeft = timeLeft;
        notifyPropertyChanged(BR.timeLeft);
    }

    public String getSpuId() {
        return spuId;
    }

    public void setSpuId(String spuId) {
        this.spuId = spuId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescForApp() {
        return productDescForApp;
    }

    public void setProductDescForApp(String productDescForApp) {
        this.productDescForApp = productDescForApp;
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

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        // Stored as given; the bean neither counts down nor turns this into timeLeft.
        this.endTime = endTime;
    }

    public int getQuota() {
        return quota;
    }

    public void setQuota(int quota) {
        // No range is enforced here, so zero or a negative value is kept as is.
        this.quota = quota;
    }

    public List<ImageHWBean> getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(List<ImageHWBean> mainUrl) {
        this.mainUrl = mainUrl;
    }

    public List<ImageHWBean> getSmallUrl() {
        return smallUrl;
    }

    public void setSmallUrl(List<ImageHWBean> smallUrl) {
        this.smallUrl = smallUrl;
    }

    public List<ImageHWBean> getParamsUrl() {
        return paramsUrl;
    }

    public void setParamsUrl(List<ImageHWBean> paramsUrl) {
        this.paramsUrl = paramsUrl;
    }

    public List<ImageHWBean> getSaleUrls() {
        return saleUrls;
    }

    public void setSaleUrls(List<ImageHWBean> saleUrls) {
        this.saleUrls = saleUrls;
    }

    public ImageHWBean getPriceRemark() {
        return priceRemark;
    }

    public void setPriceRemark(ImageHWBean priceRemark) {
        this.priceRemark = priceRemark;
    }

    public List<ServiceTagsBean> getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(List<ServiceTagsBean> serviceTags) {
        this.serviceTags = serviceTags;
    }

    public List<LevelAttributeBean> getLevelAttribute() {
        return levelAttribute;
    }

    public void setLevelAttribute(List<LevelAttributeBean> levelAttribute) {
        this.levelAttribute = levelAttribute;
    }

    public List<ProductSkuListBean> getProductSkuList() {
        return productSkuList;
    }

    public void setProductSkuList(List<ProductSkuListBean> productSkuList) {
        this.productSkuList = productSkuList;
    }

    /**
     * A service promise shown as a tag (e.g. 正品保障), with its icon and explanation.
     */
    public static class ServiceTagsBean {
        private String name;
        private String iconUrl;
        private String desc;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * One attribute level (key, e.g. 颜色) and its values, in level order.
     */
    public static class LevelAttributeBean {
        private String key;
        /**
         * The choices for key, in the order received.
         */
        private List<String> value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }

    /**
     * One sellable combination of attribute values, with its stock and prices. skuLevelList holds
     * its value for each level, in level order.
     */
    public static class ProductSkuListBean {
        /**
         * Kept as long so large ids keep their full range.
         */
        private long skuId;
        private int stocks;
        private String sellPrice;
        private String originPrice;
        private String skuImgUrl;
        /** The values joined for display, e.g. "红色 XL". */
        private String groupName;
        /** The text the detail shows once this SKU is chosen, e.g. "已选：红色 XL". */
        private String selectedSkuStr;
        /**
         * One entry per attribute level, aligned by position with levelAttribute.
         */
        private List<SkuLevelBean> skuLevelList;

        public long getSkuId() {
            return skuId;
        }

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public int getStocks() {
            return stocks;
        }

        public void setStocks(int stocks) {
            this.stocks = stocks;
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

        public String getSkuImgUrl() {
            return skuImgUrl;
        }

        public void setSkuImgUrl(String skuImgUrl) {
            this.skuImgUrl = skuImgUrl;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getSelectedSkuStr() {
            return selectedSkuStr;
        }

        public void setSelectedSkuStr(String selectedSkuStr) {
            this.selectedSkuStr = selectedSkuStr;
        }

        public List<SkuLevelBean> getSkuLevelList() {
            return skuLevelList;
        }

        public void setSkuLevelList(List<SkuLevelBean> skuLevelList) {
            this.skuLevelList = skuLevelList;
        }
    }

    /**
     * Wraps one attribute value of a SKU; its position in skuLevelList tells which level it
     * belongs to.
     */
    public static class SkuLevelBean {
        private String levelAttribute;

        public String getLevelAttribute() {
            return levelAttribute;
        }

        public void setLevelAttribute(String levelAttribute) {
            this.levelAttribute = levelAttribute;
        }
    }
}
