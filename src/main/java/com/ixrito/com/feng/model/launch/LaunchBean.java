/*
 * Holds one launch advertisement entry: images, a display time, a time window kept as text, a
 * start type, a route and advert ids. Methods only store and return values. Nothing compares
 * startTime with endTime or checks viewSecond.
 */
package com.ixrito.com.feng.model.launch;

public class LaunchBean {

    /**
     * id : 广告id
     * title : 标题
     * startTime : 开始时间
     * endTime : 结束时间
     * startType : 开始类型
     * route : 路由地址
     * imgUrl : 广告图片地址
     */

    private String areaImage;
    private String brandImage;
    /**
     * viewSecond is a boxed Integer, so it is null until set, and unboxing it to int without a
     * null check throws NullPointerException.
     */
    private Integer viewSecond;//广告显示时间

    private int id;
    private String title;
    /**
     * startTime and endTime are raw strings; no parsing or ordering check happens here.
     */
    private String startTime;
    private String endTime;
    private int startType;
    private String route;
    private String imgUrl;
    /**
     * advertAndId and advertIosId are two independent strings; setting one leaves the other null.
     */
    private String advertAndId;
    private String advertIosId;
    private String advertType;

    public String getAreaImage() {
        return areaImage;
    }

    public void setAreaImage(String areaImage) {
        this.areaImage = areaImage;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    /**
     * Returns null on a fresh instance, since the field is boxed.
     */
    public Integer getViewSecond() {
        return viewSecond;
    }

    public String getAdvertIosId() {
        return advertIosId;
    }

    public void setAdvertIosId(String advertIosId) {
        this.advertIosId = advertIosId;
    }

    public String getAdvertType() {
        return advertType;
    }

    public void setAdvertType(String advertType) {
        this.advertType = advertType;
    }

    public void setViewSecond(Integer viewSecond) {
        this.viewSecond = viewSecond;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdvertAndId() {
        return advertAndId;
    }

    public void setAdvertAndId(String advertAndId) {
        this.advertAndId = advertAndId;
    }
}
