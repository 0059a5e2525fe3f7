package com.renneren.module.user.bean;

import java.util.List;

/**
 * A node of the district tree: level is "country", "province", "city" or "district", and districts
 * holds the next level (null at the last one). pinyin is the list header letter set on the client.
 */
public class DistrictsBean {
    private String adCode;
    private String name;
    private String level;
    private List<DistrictsBean> districts;
    private transient String pinyin;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public List<DistrictsBean> getDistricts() {
        return districts;
    }

    public void setDistricts(List<DistrictsBean> districts) {
        this.districts = districts;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
