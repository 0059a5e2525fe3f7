/*
 * Holds a signed-in user's account snapshot as a mutable bean: balance figures, linked WeChat,
 * Alipay and Taobao identifiers, a session token, invitation codes and several feature flags.
 * Every field except the four booleans is a String, so nothing here parses, rounds or validates a
 * value, and setters accept null. Four fields can be reached under two accessor names each, and
 * both names always read and write the same stored value. The class implements Serializable, so a
 * whole instance can be written and restored through Java object serialization.
 */
package com.ixrito.common.model;

import java.io.Serializable;

/**
 * No constructor is declared, so a new instance starts with every String null and every boolean
 * false. No serialVersionUID is declared either, so the serialization runtime derives one from the
 * class shape. Changing the set of fields or methods changes that value, and copies serialized
 * before the change will then fail to read back.
 */
public class LoginInfo implements Serializable {
    /**
     * Amounts such as this one are stored as text, so callers must parse them before any
     * arithmetic and must handle null when the field was never set.
     */
    private String withdrawable;
    private String cumulativeProfit;
    private String cumulativeWithdrawal;
    private String unsettled;
    private String yearMoney;
    /**
     * Shared with getHeadimgurl and setHeadimgurl. A write through either pair replaces the one
     * stored value, so whichever setter runs last wins.
     */
    private String wxHeadImgurl;
    private String id;
    /**
     * Shared with getNickname and setNickname, under the same last-write-wins rule.
     */
    private String wxNickname;
    private String invitationCode;
    /**
     * Shared with getOpenId and setOpenId, under the same rule.
     */
    private String wxOpenid;
    private String phone;
    private boolean hasZeroPurchase;//是否有零元购
    private String noviceTutorialH5;
    private String tbServiceCharge;
    private String token;
    private String pinvitationCode;
    private String payFlag;
    private String pddAuthorization;//是否绑定拼多多  有内容就是绑定了
    private String tutorWeChatNo;//导购微信号
    private String afterYearMoney;
    private String encryptUserId;
    private String sex;
    private String level;
    /**
     * Shared with getCreatTime and setCreatTime, so both spellings read and write this one value.
     */
    private String createTime;
    private String taobaoRelationId;
    private String aliNo;
    private String aliName;
    private boolean isBlackCardFreeBuy;

    /**
     * This field and the three declared after it are not included in toString, so their values
     * never show in its output.
     */
    private boolean isNewUser;
    private boolean hasNewUserPackage;
    private String newUserPackageImageUrl;
    private String idCardEncrypt;

    public String getIdCardEncrypt() {
        return idCardEncrypt;
    }

    public void setIdCardEncrypt(String idCardEncrypt) {
        this.idCardEncrypt = idCardEncrypt;
    }

    /**
     * Using the get prefix on a boolean makes the bean property isBlackCardFreeBuy. Switching to
     * an is-prefixed getter would rename the property seen by name-based mapping.
     */
    public boolean getIsBlackCardFreeBuy() {
        return isBlackCardFreeBuy;
    }

    public void setIsBlackCardFreeBuy(boolean isBlackCardFreeBuy) {
        this.isBlackCardFreeBuy = isBlackCardFreeBuy;
    }

    /**
     * Together with setNewUser, this defines the bean property newUser, not isNewUser, under
     * JavaBeans naming.
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    /**
     * Paired with setHasNewUserPackage, this gives the bean property hasNewUserPackage.
     */
    public boolean isHasNewUserPackage() {
        return hasNewUserPackage;
    }

    public void setHasNewUserPackage(boolean hasNewUserPackage) {
        this.hasNewUserPackage = hasNewUserPackage;
    }

    public String getNewUserPackageImageUrl() {
        return newUserPackageImageUrl;
    }

    public void setNewUserPackageImageUrl(String newUserPackageImageUrl) {
        this.newUserPackageImageUrl = newUserPackageImageUrl;
    }

    @Override
    public String toString() {
        // Builds the text by plain concatenation in field order and prints null references as
        // null. hasZeroPurchase prints bare, while isBlackCardFreeBuy is quoted like the string
        // fields. For example, an unset phone with hasZeroPurchase true gives "phone='null',
        // hasZeroPurchase=true", and a fresh flag ends the text with
        // "isBlackCardFreeBuy='false'}". A new field appears here only if a segment for it is
        // added.
        return "LoginInfo{" +
                "withdrawable='" + withdrawable + '\'' +
                ", cumulativeProfit='" + cumulativeProfit + '\'' +
                ", cumulativeWithdrawal='" + cumulativeWithdrawal + '\'' +
                ", unsettled='" + unsettled + '\'' +
                ", yearMoney='" + yearMoney + '\'' +
                ", wxHeadImgurl='" + wxHeadImgurl + '\'' +
                ", id='" + id + '\'' +
                ", wxNickname='" + wxNickname + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", wxOpenid='" + wxOpenid + '\'' +
                ", phone='" + phone + '\'' +
                ", hasZeroPurchase=" + hasZeroPurchase +
                ", noviceTutorialH5='" + noviceTutorialH5 + '\'' +
                ", tbServiceCharge='" + tbServiceCharge + '\'' +
                ", token='" + token + '\'' +
                ", pinvitationCode='" + pinvitationCode + '\'' +
                ", payFlag='" + payFlag + '\'' +
                ", pddAuthorization='" + pddAuthorization + '\'' +
                ", tutorWeChatNo='" + tutorWeChatNo + '\'' +
                ", afterYearMoney='" + afterYearMoney + '\'' +
                ", encryptUserId='" + encryptUserId + '\'' +
                ", sex='" + sex + '\'' +
                ", level='" + level + '\'' +
                ", createTime='" + createTime + '\'' +
                ", taobaoRelationId='" + taobaoRelationId + '\'' +
                ", aliNo='" + aliNo + '\'' +
                ", aliName='" + aliName + '\'' +
                ", isBlackCardFreeBuy='" + isBlackCardFreeBuy + '\'' +
                '}';
    }

    public String getEncryptUserId() {
        return encryptUserId;
    }

    public void setEncryptUserId(String encryptUserId) {
        this.encryptUserId = encryptUserId;
    }

    public String getAfterYearMoney() {
        return afterYearMoney;
    }

    public void setAfterYearMoney(String afterYearMoney) {
        this.afterYearMoney = afterYearMoney;
    }

    public String getTutorWeChatNo() {
        return tutorWeChatNo;
    }

    public void setTutorWeChatNo(String tutorWeChatNo) {
        this.tutorWeChatNo = tutorWeChatNo;
    }

    public String getWxHeadImgurl() {
        return wxHeadImgurl;
    }

    public void setWxHeadImgurl(String wxHeadImgurl) {
        this.wxHeadImgurl = wxHeadImgurl;
    }

    /**
     * Returns the value exactly as stored; the non-empty test described in the field comment is
     * left to callers.
     */
    public String getPddAuthorization() {
        return pddAuthorization;
    }

    public void setPddAuthorization(String pddAuthorization) {
        this.pddAuthorization = pddAuthorization;
    }

    public String getPayFlag() {
        return payFlag;
    }

    public void setPayFlag(String payFlag) {
        this.payFlag = payFlag;
    }

    public String getPinvitationCode() {
        return pinvitationCode;
    }

    public void setPinvitationCode(String pinvitationCode) {
        this.pinvitationCode = pinvitationCode;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }

    public boolean isHasZeroPurchase() {
        return hasZeroPurchase;
    }

    public void setHasZeroPurchase(boolean hasZeroPurchase) {
        this.hasZeroPurchase = hasZeroPurchase;
    }

    public String getNoviceTutorialH5() {
        return noviceTutorialH5;
    }

    public void setNoviceTutorialH5(String noviceTutorialH5) {
        this.noviceTutorialH5 = noviceTutorialH5;
    }

    public String getTbServiceCharge() {
        return tbServiceCharge;
    }

    public void setTbServiceCharge(String tbServiceCharge) {
        this.tbServiceCharge = tbServiceCharge;
    }

    /**
     * Returns the token as stored; this class neither checks nor renews it.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Reads the same field as getWxHeadImgurl.
     */
    public String getHeadimgurl() {
        return wxHeadImgurl;
    }

    /**
     * Overwrites the same field as setWxHeadImgurl, so the two setters can never hold different
     * values.
     */
    public void setHeadimgurl(String headimgurl) {
        this.wxHeadImgurl = headimgurl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads the same field as getWxNickname.
     */
    public String getNickname() {
        return wxNickname;
    }

    /**
     * Overwrites the field that setWxNickname also sets.
     */
    public void setNickname(String nickname) {
        this.wxNickname = nickname;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * Reads wxOpenid, the field behind getWxOpenid, despite the different capitalisation.
     */
    public String getOpenId() {
        return wxOpenid;
    }

    /**
     * Overwrites wxOpenid, just as setWxOpenid does.
     */
    public void setOpenId(String openId) {
        this.wxOpenid = openId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Reads createTime, the same value that getCreateTime returns.
     */
    public String getCreatTime() {
        return createTime;
    }

    /**
     * Overwrites createTime, just as setCreateTime does; whichever of the two is called last
     * decides the stored value.
     */
    public void setCreatTime(String creatTime) {
        this.createTime = creatTime;
    }

    public String getTaobaoRelationId() {
        return taobaoRelationId;
    }

    public void setTaobaoRelationId(String taobaoRelationId) {
        this.taobaoRelationId = taobaoRelationId;
    }

    public String getAliNo() {
        return aliNo;
    }

    public void setAliNo(String aliNo) {
        this.aliNo = aliNo;
    }

    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getYearMoney() {
        return yearMoney;
    }

    public void setYearMoney(String yearMoney) {
        this.yearMoney = yearMoney;
    }

    public String getWithdrawable() {
        return withdrawable;
    }

    public void setWithdrawable(String withdrawable) {
        this.withdrawable = withdrawable;
    }

    public String getCumulativeProfit() {
        return cumulativeProfit;
    }

    public void setCumulativeProfit(String cumulativeProfit) {
        this.cumulativeProfit = cumulativeProfit;
    }

    public String getCumulativeWithdrawal() {
        return cumulativeWithdrawal;
    }

    public void setCumulativeWithdrawal(String cumulativeWithdrawal) {
        this.cumulativeWithdrawal = cumulativeWithdrawal;
    }

    public String getUnsettled() {
        return unsettled;
    }

    public void setUnsettled(String unsettled) {
        this.unsettled = unsettled;
    }
}
