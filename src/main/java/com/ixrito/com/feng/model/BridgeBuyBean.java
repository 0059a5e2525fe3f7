package com.ixrito.com.feng.model;

import java.util.Map;

/**
 * What a page sends to the bridge handler "buy": the platform (2/3 Taobao/Tmall, 4 PDD, 5 JD) and
 * the goods data (tbCouponShareUrl, jdCouponUrl, jdDetailUrl, itemId).
 */
public class BridgeBuyBean {

    private int platform;
    private Map<String, Object> data;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
