/*
 * Holds two String fields, phone and time, with plain getters and setters; both are stored exactly
 * as given, with no formatting or masking.
 */
package com.ixrito.com.feng.model.goods;

/**
 * A user who won a seckill item.
 */
public class SeckillWinnerUserBean {
    private String phone;
    private String time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
