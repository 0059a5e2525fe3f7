package com.ixrito.common.model;

/**
 * One preset withdrawal amount: moneyName is shown, money is sent. choosed and index are set on the
 * client to mark the picked amount.
 */
public class MoneyChooseInfo {
    private String money;
    private String moneyName;
    private boolean choosed;
    private int index;

    public String getMoney() {
        return money;
    }

    public String getMoneyName() {
        return moneyName;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
