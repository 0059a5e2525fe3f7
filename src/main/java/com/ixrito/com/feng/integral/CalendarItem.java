/*
 * Plain holder for two nullable Integer values, isSign and integral, with one getter and setter
 * each and no other logic.
 */
package com.ixrito.com.feng.integral;

public class CalendarItem {
    Integer isSign;
    Integer integral;


    public Integer getIsSign() {
        return isSign;
    }

    public void setIsSign(Integer isSign) {
        this.isSign = isSign;
    }

    public Integer getIntegral() {
        return integral;
    }

    public void setIntegral(Integer integral) {
        this.integral = integral;
    }

}
