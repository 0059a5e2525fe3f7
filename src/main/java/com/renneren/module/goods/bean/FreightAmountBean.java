/*
 * Carries the result of a freight calculation: whether the item can be shipped, the freight amount
 * and an earn amount, all amounts kept as strings.
 */
package com.renneren.module.goods.bean;

public class FreightAmountBean {
    private boolean canShip;
    /**
     * The constructor does not set this field, so it stays null until setEarn is called.
     */
    private String earn;
    private String freightAmount;

    public FreightAmountBean(boolean canShip, String freightAmount) {
        this.canShip = canShip;
        this.freightAmount = freightAmount;
    }

    public boolean isCanShip() {
        return canShip;
    }

    public void setCanShip(boolean canShip) {
        this.canShip = canShip;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }
}
