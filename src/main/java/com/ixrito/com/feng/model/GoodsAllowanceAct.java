/*
 * Holds the data for one allowance activity: whether the user is eligible, its titles, amounts,
 * video counters, poster images, share links and texts, rule text and a dialog image. Every member
 * is a plain field with a getter and setter, and no member derives one field from another.
 */
package com.ixrito.com.feng.model;

public class GoodsAllowanceAct {

    /**
     * Primitive, so it reads false when never set.
     */
    private boolean eligibility;
    private String title;
    private String subtitle;
    /**
     * The allowance and cashAmount are Strings, so any sum or comparison needs parsing first.
     */
    private String allowance;
    /**
     * videoCount and hasVideoCount are independent ints that default to 0. Nothing here caps one
     * by the other or checks that either is non-negative.
     */
    private int videoCount;
    private int hasVideoCount;
    private String cashAmount;
    /**
     * The posters are three separate image strings. A caller must choose which of homePoster,
     * sharePoster or shareWxPoster fits its screen, because the class never falls back from one to
     * another.
     */
    private String homePoster;
    private String sharePoster;
    private String shareWxPoster;
    /**
     * The activity link and the product link are kept apart. The shareProduct title and subtitle
     * above go with the product link.
     */
    private String shareActivityUrl;
    private String shareProductUrl;
    /**
     * Shown as given, with no formatting or length handling here.
     */
    private String ruleDescription;
    private String dialogImgUrl;
    private String shareProductTitle;
    private String shareProductSubtitle;

    public String getShareProductTitle() {
        return shareProductTitle;
    }

    public void setShareProductTitle(String shareProductTitle) {
        this.shareProductTitle = shareProductTitle;
    }

    public String getShareProductSubtitle() {
        return shareProductSubtitle;
    }

    public void setShareProductSubtitle(String shareProductSubtitle) {
        this.shareProductSubtitle = shareProductSubtitle;
    }

    public boolean isEligibility() {
        return eligibility;
    }

    public void setEligibility(boolean eligibility) {
        this.eligibility = eligibility;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getHasVideoCount() {
        return hasVideoCount;
    }

    public void setHasVideoCount(int hasVideoCount) {
        this.hasVideoCount = hasVideoCount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getHomePoster() {
        return homePoster;
    }

    public void setHomePoster(String homePoster) {
        this.homePoster = homePoster;
    }

    public String getSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(String sharePoster) {
        this.sharePoster = sharePoster;
    }

    public String getShareWxPoster() {
        return shareWxPoster;
    }

    public void setShareWxPoster(String shareWxPoster) {
        this.shareWxPoster = shareWxPoster;
    }

    public String getShareActivityUrl() {
        return shareActivityUrl;
    }

    public void setShareActivityUrl(String shareActivityUrl) {
        this.shareActivityUrl = shareActivityUrl;
    }

    public String getShareProductUrl() {
        return shareProductUrl;
    }

    public void setShareProductUrl(String shareProductUrl) {
        this.shareProductUrl = shareProductUrl;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public String getDialogImgUrl() {
        return dialogImgUrl;
    }

    public void setDialogImgUrl(String dialogImgUrl) {
        this.dialogImgUrl = dialogImgUrl;
    }
}
