/*
 * Keeps the user's inviter as plain fields with getters and setters. It implements Serializable
 * without a declared serialVersionUID, so the runtime derives one from the class shape. Adding or
 * removing a field therefore makes previously serialized instances unreadable.
 */
package com.ixrito.com.feng.model.user.team;

import java.io.Serializable;

/** The user's inviter: code, phone, WeChat avatar and WeChat number. */
public class InvitationInfoBean implements Serializable {
    private String invitationCode;
    private String phone;
    private String wxHeadImgurl;
    private String wxNo;

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWxHeadImgurl() {
        return wxHeadImgurl;
    }

    public void setWxHeadImgurl(String wxHeadImgurl) {
        this.wxHeadImgurl = wxHeadImgurl;
    }

    public String getWxNo() {
        return wxNo;
    }

    public void setWxNo(String wxNo) {
        this.wxNo = wxNo;
    }
}
