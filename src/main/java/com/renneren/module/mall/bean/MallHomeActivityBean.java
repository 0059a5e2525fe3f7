/*
 * Holds one entry of the mall home list: an activity description (ActivityVoBean) plus its
 * products. itemType lets a multi-type adapter choose a layout for the entry. The fields itemType,
 * clientEndTime and timeLeft carry @Expose with serialize and deserialize both false, so a Gson
 * instance that honours @Expose leaves them out of JSON in both directions. ActivityVoBean is
 * observable, but only timeLeft notifies on change, so a bound countdown view refreshes while the
 * other fields are read once at bind time.
 */
package com.renneren.module.mall.bean;

import android.text.SpannableStringBuilder;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renneren.module.goods.bean.MallGoodsDetailBean;
import com.renneren.module.goods.bean.MallGoodsListBean;
import com.renneren.module.mall.BR;
import com.google.gson.annotations.Expose;
import com.beltebex.common.utils.text.TextUtils;

import java.util.List;

public class MallHomeActivityBean implements MultiItemEntity {

    private ActivityVoBean activityVo;
    /**
     * Gson leaves this null when the JSON has no productList, so callers must check for null
     * before iterating.
     */
    private List<MallGoodsListBean> productList;
    @Expose(serialize = false,deserialize = false)
    private int itemType = 0;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<MallGoodsListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<MallGoodsListBean> productList) {
        this.productList = productList;
    }

    public ActivityVoBean getActivityVo() {
        return activityVo;
    }

    public void setActivityVo(ActivityVoBean activityVo) {
        this.activityVo = activityVo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public static class ActivityVoBean extends BaseObservable {
        //客户端本地的强制截止时间
        @Expose(serialize = false,deserialize = false)
        private long clientEndTime;
        private String activityId;
        private String brandHeadUrl;
        private String brandLogoUrl;
        private String brandName;
        private long endTime;
        private String intro;
        private String lowerDiscount;
        private String lowerPrice;
        private String totalProductAmount;
        private List<MallGoodsDetailBean.ServiceTagsBean> serviceTags;
        @Expose(serialize = false,deserialize = false)
        private String timeLeft;

        public long getClientEndTime() {
            return clientEndTime;
        }

        public void setClientEndTime(long clientEndTime) {
            this.clientEndTime = clientEndTime;
        }

        @Bindable
        public String getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(String timeLeft) {
            this.timeLeft = timeLeft;
            // Without this call, views bound to timeLeft would keep showing the old text after an
            // update.
            notifyPropertyChanged(BR.timeLeft);
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getBrandHeadUrl() {
            return brandHeadUrl;
        }

        public void setBrandHeadUrl(String brandHeadUrl) {
            this.brandHeadUrl = brandHeadUrl;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getLowerDiscount() {
            return lowerDiscount;
        }

        public void setLowerDiscount(String lowerDiscount) {
            this.lowerDiscount = lowerDiscount;
        }

        public String getLowerPrice() {
            return lowerPrice;
        }

        public void setLowerPrice(String lowerPrice) {
            this.lowerPrice = lowerPrice;
        }

        public String getTotalProductAmount() {
            return totalProductAmount;
        }

        public void setTotalProductAmount(String totalProductAmount) {
            this.totalProductAmount = totalProductAmount;
        }

        public List<MallGoodsDetailBean.ServiceTagsBean> getServiceTags() {
            return serviceTags;
        }

        public void setServiceTags(List<MallGoodsDetailBean.ServiceTagsBean> serviceTags) {
            this.serviceTags = serviceTags;
        }

        /**
         * 会场倒计时文案：剩余时间加发货说明
         */
        public SpannableStringBuilder getMallVenueTimeLeft(String timeLeft){
            // Builds the text from the timeLeft parameter, not from the field. For example,
            // passing "02:10:05" yields the fixed prefix, that value, a line break and the fixed
            // shipping note. Size 14 and the font family are set on the builder right after the
            // value is appended.
            return TextUtils.getBuilder("距离活动结束 ")
                    .append(timeLeft)
                    .setFontSize(14)
                    .setFontFamily("sans-serif-medium")
                    .append("\n活动结束后5个工作日内发货")
                    .create();
        }
    }

}
