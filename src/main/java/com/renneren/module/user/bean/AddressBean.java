/*
 * Holds one address as private fields, each read and written through its own getter and setter.
 * There are no checks or conversions, so any value, null included, is stored exactly as given.
 */
package com.renneren.module.user.bean;

/**
 * A delivery address of the user. isDefault is 1 for the default address.
 */
public class AddressBean {
    /**
     * This is a Long object, so it stays null until set. Unboxing a null from getAddressId into a
     * long throws NullPointerException.
     */
    private Long addressId;
    private String receiveName;
    private String receiveMobile;
    /**
     * This is a primitive int, so an unset value reads as 0, which is not the marker 1 for the
     * default address.
     */
    private int isDefault;
    /**
     * Province, city and area are each kept as a code plus a name. The setters update the two
     * halves separately, and nothing here keeps them matched.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    /**
     * This is free text kept beside the area fields; no method joins it with them.
     */
    private String address;

    public Long getAddressId() {
        return addressId;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
