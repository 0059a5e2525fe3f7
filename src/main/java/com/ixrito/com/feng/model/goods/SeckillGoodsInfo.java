/*
 * Extends the shared goods model with flash-sale data: price, discount and stock figures for one
 * item, the session it belongs to, and the activity it is shown under. Two nested holders carry
 * the session and activity details. Like the outer class, both are Serializable, so a whole item
 * can pass through Java serialization together with its nested objects. The nested session also
 * marks one field for Gson's Expose filtering.
 */
package com.ixrito.com.feng.model.goods;

import com.ixrito.common.model.GoodsInfo;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Java serialization of this object also writes the nested session and activity objects, so every
 * value those objects hold must itself be serializable at runtime.
 */
public class SeckillGoodsInfo extends GoodsInfo implements Serializable {

    private ActivityInfoBean activityInfo;
    /**
     * Counts typed int default to 0 when a deserializer finds no value. Counts kept as strings,
     * such as skillNum, totalCount and totalNum, stay null instead and need parsing before any
     * arithmetic.
     */
    private int actualOrderNum;
    private String commissionRate;
    private String cpsCommissionPrice;
    /**
     * These date and time strings are separate from the identically named fields in the nested
     * session object. Nothing here keeps the two copies in step.
     */
    private String effectDate;
    private String effectTime;
    private int followUserNum;
    private String itemLink;
    private String itemTitle;
    private String mainPic;
    private String productThemeId;
    /**
     * Progress is text, so any percentage or ratio must be parsed by the reader.
     */
    private String progress;
    /**
     * Prices suffixed Yuan are held as strings, as in the other models, so nothing here rounds or
     * checks them.
     */
    private String skillDiscountYuan;
    private String skillNum;
    private String skillPriceYuan;
    private String skillSessionsId;
    private int skillType;
    private int sort;
    private String totalCount;
    private String totalNum;
    /**
     * Gson maps fields by name, so these is-prefixed booleans keep the prefix in JSON. The
     * accessors isIsOnline and isIsNeedRemind keep it too.
     */
    private boolean isOnline;
    private boolean startCurrentSessions;
    private boolean isNeedRemind;
    /**
     * Null unless the source supplies a session, so code reading clientEndTime or thisEndTime must
     * check it first.
     */
    private SeckillSessionsBean seckillSessions;
    private String createTime;
    private String seckillDownPriceYuan;

    public ActivityInfoBean getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(ActivityInfoBean activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int getActualOrderNum() {
        return actualOrderNum;
    }

    public void setActualOrderNum(int actualOrderNum) {
        this.actualOrderNum = actualOrderNum;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getCpsCommissionPrice() {
        return cpsCommissionPrice;
    }

    public void setCpsCommissionPrice(String cpsCommissionPrice) {
        this.cpsCommissionPrice = cpsCommissionPrice;
    }

    public String getEffectDate() {
        return effectDate;
    }

    public void setEffectDate(String effectDate) {
        this.effectDate = effectDate;
    }

    public String getEffectTime() {
        return effectTime;
    }

    public void setEffectTime(String effectTime) {
        this.effectTime = effectTime;
    }

    public int getFollowUserNum() {
        return followUserNum;
    }

    public void setFollowUserNum(int followUserNum) {
        this.followUserNum = followUserNum;
    }

    public String getItemLink() {
        return itemLink;
    }

    public void setItemLink(String itemLink) {
        this.itemLink = itemLink;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getMainPic() {
        return mainPic;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }

    public String getProductThemeId() {
        return productThemeId;
    }

    public void setProductThemeId(String productThemeId) {
        this.productThemeId = productThemeId;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getSkillDiscountYuan() {
        return skillDiscountYuan;
    }

    public void setSkillDiscountYuan(String skillDiscountYuan) {
        this.skillDiscountYuan = skillDiscountYuan;
    }

    public String getSkillNum() {
        return skillNum;
    }

    public void setSkillNum(String skillNum) {
        this.skillNum = skillNum;
    }

    public String getSkillPriceYuan() {
        return skillPriceYuan;
    }

    public void setSkillPriceYuan(String skillPriceYuan) {
        this.skillPriceYuan = skillPriceYuan;
    }

    public String getSkillSessionsId() {
        return skillSessionsId;
    }

    public void setSkillSessionsId(String skillSessionsId) {
        this.skillSessionsId = skillSessionsId;
    }

    public int getSkillType() {
        return skillType;
    }

    public void setSkillType(int skillType) {
        this.skillType = skillType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * The doubled prefix comes from applying the bean convention to a boolean property literally
     * named isOnline.
     */
    public boolean isIsOnline() {
        return isOnline;
    }

    public void setIsOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isStartCurrentSessions() {
        return startCurrentSessions;
    }

    public void setStartCurrentSessions(boolean startCurrentSessions) {
        this.startCurrentSessions = startCurrentSessions;
    }

    public boolean isIsNeedRemind() {
        return isNeedRemind;
    }

    public void setIsNeedRemind(boolean isNeedRemind) {
        this.isNeedRemind = isNeedRemind;
    }


    public SeckillSessionsBean getSeckillSessions() {
        return seckillSessions;
    }

    public void setSeckillSessions(SeckillSessionsBean seckillSessions) {
        this.seckillSessions = seckillSessions;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    /**
     * Another Yuan amount kept as text; this class does not derive it from skillPriceYuan or
     * skillDiscountYuan.
     */
    public String getSeckillDownPriceYuan() {
        return seckillDownPriceYuan;
    }

    public void setSeckillDownPriceYuan(String seckillDownPriceYuan) {
        this.seckillDownPriceYuan = seckillDownPriceYuan;
    }

    /**
     * Timing for one flash-sale session. Its int id is separate from the string skillSessionsId on
     * the outer item, and nothing here checks that they match.
     */
    public static class SeckillSessionsBean implements Serializable {

        /**
         * Skipped in both directions when Gson honours Expose, so this value is set locally rather
         * than received. No code here derives it from thisEndTime or currentDateTime.
         */
        @Expose(deserialize = false, serialize = false)
        private long clientEndTime;
        private int id;
        private String effectDate;
        private String effectTime;
        /**
         * Status fields are typed Object, so their runtime type depends on what the deserializer
         * produced. Java serialization of the session fails if that object is not Serializable.
         */
        private Object statusDisplayName;
        private Object statusCode;
        /**
         * currentDateTime and thisEndTime are strings, so computing the time left means parsing
         * both with the same format.
         */
        private String currentDateTime;
        private String thisEndTime;

        public long getClientEndTime() {
            return clientEndTime;
        }

        /**
         * Accepts any long; its unit and epoch are set by the caller, since no conversion happens
         * here.
         */
        public void setClientEndTime(long clientEndTime) {
            this.clientEndTime = clientEndTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getEffectDate() {
            return effectDate;
        }

        public void setEffectDate(String effectDate) {
            this.effectDate = effectDate;
        }

        public String getEffectTime() {
            return effectTime;
        }

        public void setEffectTime(String effectTime) {
            this.effectTime = effectTime;
        }

        public Object getStatusDisplayName() {
            return statusDisplayName;
        }

        public void setStatusDisplayName(Object statusDisplayName) {
            this.statusDisplayName = statusDisplayName;
        }

        public Object getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(Object statusCode) {
            this.statusCode = statusCode;
        }

        public String getCurrentDateTime() {
            return currentDateTime;
        }

        public void setCurrentDateTime(String currentDateTime) {
            this.currentDateTime = currentDateTime;
        }

        public String getThisEndTime() {
            return thisEndTime;
        }

        public void setThisEndTime(String thisEndTime) {
            this.thisEndTime = thisEndTime;
        }
    }

    /**
     * Activity the item is shown under. Besides the poster and name, it carries request and device
     * details as plain strings.
     */
    public static class ActivityInfoBean implements Serializable {

        private int id;
        private String requestId;
        private String deviceType;
        private String deviceId;
        private String appChannel;
        private String appVersion;
        /**
         * userId and id are ints and read 0 when absent, which cannot be told apart from a real
         * zero.
         */
        private int userId;
        private String activityPosterUrl;
        private String activityName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRequestId() {
            return requestId;
        }

        public void setRequestId(String requestId) {
            this.requestId = requestId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getActivityPosterUrl() {
            return activityPosterUrl;
        }

        public void setActivityPosterUrl(String activityPosterUrl) {
            this.activityPosterUrl = activityPosterUrl;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }
    }

}
