/*
 * Holds one received blind-box record as a flat, mutable set of fields with getters and setters
 * and no logic. Amounts and rates are ints, while code, month, nextMonthNum and promfitAmount are
 * Strings. Numeric use of those four therefore needs parsing by the caller. Every field starts at
 * 0 or null until set.
 */
package com.ixrito.com.feng.model.integral;

public class ReceiveBlindBoxBean {
    /**
     * aamount : 2000
     * aamountType : 1
     * amountType : 1
     * arate : 0
     * bamount : 0
     * bamountType : 1
     * code : 1903
     * coverImg : string
     * hiddenCoverImg : string
     * id : 1
     * month : string
     * nextMonthNum : string
     * posterImg : string
     * promfitAmount : string
     * thumbnailImg : string
     * title : string
     */

    private int aamount;
    /**
     * aamountType, amountType and bamountType are three independent ints; no method reads one to
     * set another.
     */
    private int aamountType;
    private int amountType;
    private int arate;
    private int bamount;
    private int bamountType;
    /**
     * code is text, so comparisons need equals rather than ==.
     */
    private String code;
    private String coverImg;
    private String hiddenCoverImg;
    private int id;
    /**
     * month is a String here but an int in IntegralMainBean.MongheInfosBean, so copying between
     * them needs conversion.
     */
    private String month;
    private String nextMonthNum;
    private String posterImg;
    /**
     * Text, unlike the int amounts above. Arithmetic on it needs parsing, which throws
     * NumberFormatException on non-numeric text.
     */
    private String promfitAmount;
    private String thumbnailImg;
    private String title;

    public int getAamount() {
        return aamount;
    }

    public void setAamount(int aamount) {
        this.aamount = aamount;
    }

    public int getAamountType() {
        return aamountType;
    }

    public void setAamountType(int aamountType) {
        this.aamountType = aamountType;
    }

    public int getAmountType() {
        return amountType;
    }

    public void setAmountType(int amountType) {
        this.amountType = amountType;
    }

    public int getArate() {
        return arate;
    }

    public void setArate(int arate) {
        this.arate = arate;
    }

    public int getBamount() {
        return bamount;
    }

    public void setBamount(int bamount) {
        this.bamount = bamount;
    }

    public int getBamountType() {
        return bamountType;
    }

    public void setBamountType(int bamountType) {
        this.bamountType = bamountType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getHiddenCoverImg() {
        return hiddenCoverImg;
    }

    public void setHiddenCoverImg(String hiddenCoverImg) {
        this.hiddenCoverImg = hiddenCoverImg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getNextMonthNum() {
        return nextMonthNum;
    }

    public void setNextMonthNum(String nextMonthNum) {
        this.nextMonthNum = nextMonthNum;
    }

    public String getPosterImg() {
        return posterImg;
    }

    public void setPosterImg(String posterImg) {
        this.posterImg = posterImg;
    }

    public String getPromfitAmount() {
        return promfitAmount;
    }

    public void setPromfitAmount(String promfitAmount) {
        this.promfitAmount = promfitAmount;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
