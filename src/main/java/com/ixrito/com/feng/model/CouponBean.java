/*
 * Describes one coupon: its title, threshold and discount values, usage window, status and
 * validity, and the items it relates to. It also carries flags that exist only on the client. Many
 * fields use boxed Boolean and Integer, so they can be null when absent. The Gson @Expose marks
 * only take effect on a Gson built with excludeFieldsWithoutExposeAnnotation.
 */
package com.ixrito.com.feng.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class CouponBean {

    /**
     * With Gson's default field naming the JSON key is the field name "isOverThreshold", while the
     * accessors are isOverThreshold and setOverThreshold. The same holds for isGet, isCouponGet,
     * isSelected, isCouponChoose and isTimeOut.
     */
    private boolean isOverThreshold;
    private boolean hasNew;
    private String couponTitle;
    @Expose(deserialize = false, serialize = false)
    private long currentTimeOffset = 0;
    private String sceneSketch;
    private String thresholdSketch;
    private String limitThresholdContent;
    /**
     * Boxed Boolean, so it is null when not set. Callers must null-check before unboxing, or an if
     * (getCanUse()) throws. The same applies to hasLimit, hasThreshold and isTimeOut, and to the
     * Integer fields.
     */
    private Boolean canUse;
    private String couponDescribe;
    private Integer relationType;
    /**
     * A primitive long, so an absent value reads as 0 rather than null. The unit is not fixed by
     * this class.
     */
    private long invalidDuration;
    private Boolean hasLimit;
    private Integer couponCategory;
    private Integer status;
    /**
     * Threshold, discount rate and discount price are kept as Strings, so they must be parsed
     * before any arithmetic.
     */
    private String thresholdPriceValue;
    private String discountRateValue;
    private Boolean hasThreshold;
    /**
     * The start and end of use are also Strings, left in whatever format they arrive in. No date
     * parsing happens here.
     */
    private String useEndTime;
    private Integer couponScene;
    private String couponId;
    private Boolean isTimeOut;
    private String discountPriceValue;
    /**
     * Primitive int, unlike the other coded fields, so it reads 0 when absent instead of null.
     */
    private int validityType;
    private String userCouponId;
    private Integer couponType;
    private String useStartTime;
    /**
     * Starts at 0L when built through the constructor, so a value that is never set reads as 0 and
     * not null. A setter call with null still stores null.
     */
    private Long systemTime = 0L;
    @Expose(deserialize = false, serialize = false)
    private boolean expand = false;
    /**
     * May be null when not set. Each RelationModelsBean holds just an id and a name.
     */
    private List<RelationModelsBean> relationModels;
    private String limitContent;

    /**
     * Four client-side flags that default to false. Nothing in this class sets them from the other
     * fields or links one to another.
     */
    private boolean isGet;
    private boolean isCouponGet;
    private boolean isSelected;
    private boolean isCouponChoose;

    public boolean isOverThreshold() {
        return isOverThreshold;
    }

    public void setOverThreshold(boolean overThreshold) {
        isOverThreshold = overThreshold;
    }

    public int getValidityType() {
        return validityType;
    }

    public void setValidityType(int validityType) {
        this.validityType = validityType;
    }

    public long getInvalidDuration() {
        return invalidDuration;
    }

    public void setInvalidDuration(long invalidDuration) {
        this.invalidDuration = invalidDuration;
    }

    public String getLimitThresholdContent() {
        return limitThresholdContent;
    }

    public void setLimitThresholdContent(String limitThresholdContent) {
        this.limitThresholdContent = limitThresholdContent;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public String getThresholdSketch() {
        return thresholdSketch;
    }

    public void setThresholdSketch(String thresholdSketch) {
        this.thresholdSketch = thresholdSketch;
    }

    public String getSceneSketch() {
        return sceneSketch;
    }

    public void setSceneSketch(String sceneSketch) {
        this.sceneSketch = sceneSketch;
    }

    public Boolean getCanUse() {
        return canUse;
    }

    public void setCanUse(Boolean canUse) {
        this.canUse = canUse;
    }

    public Integer getCouponCategory() {
        return couponCategory;
    }

    public void setCouponCategory(Integer couponCategory) {
        this.couponCategory = couponCategory;
    }

    public String getCouponDescribe() {
        return couponDescribe;
    }

    public void setCouponDescribe(String couponDescribe) {
        this.couponDescribe = couponDescribe;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public Integer getCouponScene() {
        return couponScene;
    }

    public void setCouponScene(Integer couponScene) {
        this.couponScene = couponScene;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public Integer getCouponType() {
        return couponType;
    }

    public void setCouponType(Integer couponType) {
        this.couponType = couponType;
    }

    public String getDiscountPriceValue() {
        return discountPriceValue;
    }

    public void setDiscountPriceValue(String discountPriceValue) {
        this.discountPriceValue = discountPriceValue;
    }

    public String getDiscountRateValue() {
        return discountRateValue;
    }

    public void setDiscountRateValue(String discountRateValue) {
        this.discountRateValue = discountRateValue;
    }

    public Boolean getHasLimit() {
        return hasLimit;
    }

    public void setHasLimit(Boolean hasLimit) {
        this.hasLimit = hasLimit;
    }

    public Boolean getHasThreshold() {
        return hasThreshold;
    }

    public void setHasThreshold(Boolean hasThreshold) {
        this.hasThreshold = hasThreshold;
    }

    public Boolean getIsTimeOut() {
        return isTimeOut;
    }

    /**
     * Named setIsTimeOut rather than setTimeOut, so it pairs with getIsTimeOut.
     */
    public void setIsTimeOut(Boolean timeOut) {
        isTimeOut = timeOut;
    }

    public String getLimitContent() {
        return limitContent;
    }

    public void setLimitContent(String limitContent) {
        this.limitContent = limitContent;
    }

    public List<RelationModelsBean> getRelationModels() {
        return relationModels;
    }

    public void setRelationModels(List<RelationModelsBean> relationModels) {
        this.relationModels = relationModels;
    }

    public Integer getRelationType() {
        return relationType;
    }

    public void setRelationType(Integer relationType) {
        this.relationType = relationType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getThresholdPriceValue() {
        return thresholdPriceValue;
    }

    public void setThresholdPriceValue(String thresholdPriceValue) {
        this.thresholdPriceValue = thresholdPriceValue;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }


    public long getCurrentTimeOffset() {
        return currentTimeOffset;
    }

    public void setCurrentTimeOffset(long currentTimeOffset) {
        this.currentTimeOffset = currentTimeOffset;
    }

    public Long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(Long systemTime) {
        this.systemTime = systemTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    public boolean isCouponGet() {
        return isCouponGet;
    }

    public void setCouponGet(boolean couponGet) {
        isCouponGet = couponGet;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isCouponChoose() {
        return isCouponChoose;
    }

    public void setCouponChoose(boolean couponChoose) {
        isCouponChoose = couponChoose;
    }

    /**
     * An id and name pair for one entry in relationModels. Both are Strings and null until set.
     */
    public static class RelationModelsBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
