/*
 * Plain data holder for one invited user, filled and read through its getters and setters.
 */
package com.ixrito.com.feng.privilege.model;

/**
 * A user I invited (userserver/user/app/findPrivilege rows).
 */
public class MyInvitation {
    /**
     * Avatar image address as the server sends it.
     */
    private String headimgurl;
    private String nickname;
    private String phone;
    /** 0 trial black, 1 black, 2 gold, 3 diamond */
    private Integer level;
    /** "0" not paid */
    private String payFlag;
    /**
     * Kept as text exactly as received; nothing here parses it.
     */
    private String createTime;
    /**
     * Kept as text, so any number formatting is left to whoever reads it.
     */
    private String bonus;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Boxed, so it is null when the reply omits the level; unboxing it without a check would
     * throw.
     */
    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }
}
