/*
 * Plain holder with a getter and setter per field and no checks. cardType is an int and defaults
 * to 0, so a bean whose type was never set reads as the QR-code case.
 */
package com.ixrito.com.feng.model;

/**
 * One redeem code of a card order. cardType: 0 QR code, 1 bar code, 2 both (of uniqueCode),
 * 3 link, 4 password only, 5 card number and password.
 */
public class ExtParamsBean {
    /**
     * The only numeric field. The code values are listed in the class comment, and nothing here
     * rejects numbers outside 0 to 5.
     */
    private int cardType;
    private String uniqueCode;
    private String cardNo;
    private String cardPwd;
    private String linkUrl;
    /**
     * Kept as text, not parsed into a date.
     */
    private String expireTime;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setCardPwd(String cardPwd) {
        this.cardPwd = cardPwd;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
