/*
 * Holds one gift as String text fields and three boolean flags, each with a plain getter and
 * setter. No method combines the fields or checks one against another.
 */
package com.ixrito.com.feng.model.opencard;

/**
 * One gift of the new-user package (userserver/newuser/package/getNewUserPackage).
 */
public class NewUserPackageBean {
    /** "1" call coupon, "2"–"5" other gifts */
    private String type;
    private String title;
    private String subTitle;
    /**
     * Amount kept as text as received, so any math needs a parse by the caller.
     */
    private String couponPrice;
    /**
     * Text as received; nothing here compares it with the clock, so lose is not derived from it.
     */
    private String endTime;
    private String buttonText;
    private String link;
    /**
     * use, useProcess and lose are primitive booleans, so each reads false until set, and the
     * class does not stop more than one of them being true at once.
     */
    private boolean use;
    private boolean useProcess;
    private boolean lose;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean isUse() {
        return use;
    }

    public void setUse(boolean use) {
        this.use = use;
    }

    public boolean isUseProcess() {
        return useProcess;
    }

    public void setUseProcess(boolean useProcess) {
        this.useProcess = useProcess;
    }

    public boolean isLose() {
        return lose;
    }

    public void setLose(boolean lose) {
        this.lose = lose;
    }
}
