/*
 * Holds one string field, hot, with a plain getter and setter.
 */
package com.ixrito.common.model;

public class HotInfo {
    String hot;

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }
}
