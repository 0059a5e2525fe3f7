/*
 * Plain data holder for one child order's status code, earnings, product image, logistics number
 * and carrier, status text and order number, read and written through getters and setters. Only
 * getEarn adds logic.
 */
package com.renneren.module.order.bean;

import com.ixrito.common.utils.Util;

public class OrderChildItem {

    private int status;
    private String earn;
    /**
     * 商品的图片
     */
    private String imgUrl;
    /**
     * 物流单号
     */
    private String logisticsCode;
    /**
     * 物流公司
     */
    private String logisticsCompany;
    /**
     * 状态描述
     */
    private String statusName;
    private String sunOrderNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns "0" when Util.isEmpty reports earn as empty. It also stores that "0" back into the
     * field, so later reads return the same value without checking again, and callers never get
     * null from this getter.
     */
    public String getEarn() {
        if (Util.isEmpty(earn)) {
            earn = "0";
        }
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLogisticsCode() {
        return logisticsCode;
    }

    public void setLogisticsCode(String logisticsCode) {
        this.logisticsCode = logisticsCode;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSunOrderNo() {
        return sunOrderNo;
    }

    public void setSunOrderNo(String sunOrderNo) {
        this.sunOrderNo = sunOrderNo;
    }
}
