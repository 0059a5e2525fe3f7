package com.ixrito.common.model;

import java.io.Serializable;

/**
 * One fan of the user's team. level is "1".."3"; pay_flag "0" marks a level-1 fan who has not paid.
 * Counts and amounts are text as received.
 */
public class TeamInfo implements Serializable {
    private String wxHeadImgurl;
    private String wxNickname;
    private String phone;
    private String createTime;
    private String level;
    private String pay_flag;
    private String teamFansNum;
    private String teamForecast;
    private String orderNum;
    private String tag;

    public String getWxHeadImgurl() {
        return wxHeadImgurl;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLevel() {
        return level;
    }

    public String getPay_flag() {
        return pay_flag;
    }

    public String getTeamFansNum() {
        return teamFansNum;
    }

    public String getTeamForecast() {
        return teamForecast;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTag() {
        return tag;
    }
}
