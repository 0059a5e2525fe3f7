package com.renneren.module.user.bean;

/**
 * A city offered as a shortcut in the district picker; it is found in the district tree by name.
 */
public class HotCityBean {
    private String provinceName;
    private String cityName;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
