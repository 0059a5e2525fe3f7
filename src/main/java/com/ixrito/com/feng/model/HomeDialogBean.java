/*
 * Holds one home-page popup's settings on top of ArouteBean: an open flag, type, id, image and
 * weight. It also carries several frequency counters and a new-user marker.
 */
package com.ixrito.com.feng.model;

public class HomeDialogBean extends ArouteBean{

    /**
     * The field is isOpen, so the accessors come out as isIsOpen and setIsOpen.
     */
    private boolean isOpen;
    private int type;
    private int popupId;
    private String imgUrl;
    /**
     * The frequency type, page type and three frequency counts are primitive ints. They read 0
     * when not set, and nothing here checks their range or links them to one another.
     */
    private int popupFrequencyType;
    private int popupPageType;
    private int openFrequency;
    private int unOpenFrequency;
    private int popupFrequency;
    /**
     * Boxed Boolean, so it has three states: null when not set, true and false. Unboxing it
     * without a null check throws.
     */
    private Boolean isNewUser;
    /**
     * Primitive int weight, 0 when not set. The class does no ordering by it.
     */
    private int weight;

    public boolean isIsOpen() {
        return isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPopupId() {
        return popupId;
    }

    public void setPopupId(int popupId) {
        this.popupId = popupId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getPopupFrequencyType() {
        return popupFrequencyType;
    }

    public void setPopupFrequencyType(int popupFrequencyType) {
        this.popupFrequencyType = popupFrequencyType;
    }

    public int getPopupPageType() {
        return popupPageType;
    }

    public void setPopupPageType(int popupPageType) {
        this.popupPageType = popupPageType;
    }

    public int getOpenFrequency() {
        return openFrequency;
    }

    public void setOpenFrequency(int openFrequency) {
        this.openFrequency = openFrequency;
    }

    public int getUnOpenFrequency() {
        return unOpenFrequency;
    }

    public void setUnOpenFrequency(int unOpenFrequency) {
        this.unOpenFrequency = unOpenFrequency;
    }

    public int getPopupFrequency() {
        return popupFrequency;
    }

    public void setPopupFrequency(int popupFrequency) {
        this.popupFrequency = popupFrequency;
    }

    public Boolean getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
