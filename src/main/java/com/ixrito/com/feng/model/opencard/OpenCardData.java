package com.ixrito.com.feng.model.opencard;

import java.util.List;

public class OpenCardData {

    private OpenCardV2Bean rule;
    private String openCardNum;
    private OpenCardV2Bean topCapsule;
    private List<OpenCardV2Bean> topIcons;
    private List<OpenCardV2Bean> dataList;
    private List<OpenCardV2Bean> openCardPop;
    private OpenCardV2Bean keepPop;
    private OpenCardV2Bean payBtnImg;

    public OpenCardV2Bean getRule() {
        return rule;
    }

    public void setRule(OpenCardV2Bean rule) {
        this.rule = rule;
    }

    public String getOpenCardNum() {
        return openCardNum;
    }

    public void setOpenCardNum(String openCardNum) {
        this.openCardNum = openCardNum;
    }

    public OpenCardV2Bean getTopCapsule() {
        return topCapsule;
    }

    public void setTopCapsule(OpenCardV2Bean topCapsule) {
        this.topCapsule = topCapsule;
    }

    public List<OpenCardV2Bean> getTopIcons() {
        return topIcons;
    }

    public void setTopIcons(List<OpenCardV2Bean> topIcons) {
        this.topIcons = topIcons;
    }

    public List<OpenCardV2Bean> getDataList() {
        return dataList;
    }

    public void setDataList(List<OpenCardV2Bean> dataList) {
        this.dataList = dataList;
    }

    public List<OpenCardV2Bean> getOpenCardPop() {
        return openCardPop;
    }

    public void setOpenCardPop(List<OpenCardV2Bean> openCardPop) {
        this.openCardPop = openCardPop;
    }

    public OpenCardV2Bean getKeepPop() {
        return keepPop;
    }

    public void setKeepPop(OpenCardV2Bean keepPop) {
        this.keepPop = keepPop;
    }

    public OpenCardV2Bean getPayBtnImg() {
        return payBtnImg;
    }

    public void setPayBtnImg(OpenCardV2Bean payBtnImg) {
        this.payBtnImg = payBtnImg;
    }
}
