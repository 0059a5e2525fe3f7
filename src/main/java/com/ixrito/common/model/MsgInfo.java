package com.ixrito.common.model;

/**
 * One message or notice of the message list. type picks the icon of order messages; routeUrl is
 * where a tap leads.
 */
public class MsgInfo {
    private int type;
    private String title;
    private String content;
    private String imgUrl;
    private String createTime;
    private String routeUrl;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRouteUrl() {
        return routeUrl;
    }
}
