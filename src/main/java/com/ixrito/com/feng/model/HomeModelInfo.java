package com.ixrito.com.feng.model;

/**
 * One item of an old home module (entrance icon, hot picture, activity picture): its id, title,
 * subtitle and picture; the route is the one ArouteBean holds.
 */
public class HomeModelInfo extends ArouteBean {
    private String id;
    private String title;
    private String subTitle;
    private String img;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImg() {
        return img;
    }
}
