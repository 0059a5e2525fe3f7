package com.ixrito.com.feng.model;

/**
 * What a page hands to the JavaScript object sdwMsg.share: the link card to share and whether the
 * share button may show it.
 */
public class SdwShareBean {

    private String link;
    private String imgUrl;
    private String title;
    private String desc;
    private boolean shareFlag;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }
}
