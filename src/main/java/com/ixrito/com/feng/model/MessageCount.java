/*
 * Holds three unread counts, for market, order and placard messages.
 */
package com.ixrito.com.feng.model;

public class MessageCount {

    /**
     * Primitive ints, so each count reads 0 when not set. Nothing here prevents negative values or
     * sums the three.
     */
    private int market;
    private int order;
    private int placard;

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getPlacard() {
        return placard;
    }

    public void setPlacard(int placard) {
        this.placard = placard;
    }
}
