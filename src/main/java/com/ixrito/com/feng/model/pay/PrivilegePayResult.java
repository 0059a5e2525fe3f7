/*
 * Holds a payment result as plain fields with getters and setters. No method reads status,
 * productType and statusCode together, so any decision among them lies with the caller.
 */
package com.ixrito.com.feng.model.pay;

import com.ixrito.com.feng.model.CouponBean;
import com.ixrito.com.feng.model.ExtParamsBean;

import java.util.List;

/**
 * The result of a privilege payment (getPayResult): status > 0 is paid. productType 3 is a
 * recharge, whose statusCode is SUCCESS, FINISH_CARD, FAILURE or in progress; payType "1" Alipay,
 * "2" WeChat.
 */
public class PrivilegePayResult {
    /**
     * A primitive int, so a value that was never set reads as 0, which under the class rule counts
     * as not paid.
     */
    private int status;
    /**
     * Also an int that reads 0 when never set, a value that matches no product type named in the
     * class note.
     */
    private int productType;
    private String statusCode;
    /**
     * A String code, so it must be compared with equals against "1" or "2"; any other value is
     * stored without complaint.
     */
    private String payType;
    /**
     * Text as received and not checked against any product price.
     */
    private String payPrice;
    private String orderNo;
    private String productName;
    private String productImg;
    private String useNotice;
    private CouponBean userCoupon;
    /**
     * Null until set; the list is stored and returned as it is, so callers share the same
     * instance.
     */
    private List<ExtParamsBean> extParamsV2;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductImg() {
        return productImg;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public String getUseNotice() {
        return useNotice;
    }

    public void setUseNotice(String useNotice) {
        this.useNotice = useNotice;
    }

    public CouponBean getUserCoupon() {
        return userCoupon;
    }

    public void setUserCoupon(CouponBean userCoupon) {
        this.userCoupon = userCoupon;
    }

    public List<ExtParamsBean> getExtParamsV2() {
        return extParamsV2;
    }

    public void setExtParamsV2(List<ExtParamsBean> extParamsV2) {
        this.extParamsV2 = extParamsV2;
    }
}
