/*
 * Holds one community entry's settings: an id, a location, an encoding, a type, a WeChat number
 * and two image URLs. It can be built empty, or with only the type and the two image URLs set.
 */
package com.ixrito.com.feng.model;

public class CommunitySetting {

    /**
     * Leaves every String field null and id at 0, for callers that fill the object through
     * setters.
     */
    public CommunitySetting() {
        super();
    }

    /**
     * Sets only type, popupImgUrl and saveImgUrl. id stays 0 and the other strings stay null.
     */
    public CommunitySetting(String type, String popupImgUrl, String saveImgUrl) {
        super();
        this.type = type;
        this.popupImgUrl = popupImgUrl;
        this.saveImgUrl = saveImgUrl;
    }

    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private int id;
    private String location;
    private String encode;
    private String type;
    private String wechatNo;
    private String popupImgUrl;
    private String saveImgUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getEncode() {
        return encode;
    }

    public void setEncode(String encode) {
        this.encode = encode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWechatNo() {
        return wechatNo;
    }

    public void setWechatNo(String wechatNo) {
        this.wechatNo = wechatNo;
    }

    public String getPopupImgUrl() {
        return popupImgUrl;
    }

    public void setPopupImgUrl(String popupImgUrl) {
        this.popupImgUrl = popupImgUrl;
    }

    public String getSaveImgUrl() {
        return saveImgUrl;
    }

    public void setSaveImgUrl(String saveImgUrl) {
        this.saveImgUrl = saveImgUrl;
    }
}
