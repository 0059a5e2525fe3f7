/*
 * Holds two separate lists of selectable amount options, one for integral and one for the wallet,
 * both of the same element type.
 */
package com.ixrito.com.feng.model;

import com.ixrito.common.model.MoneyChooseInfo;

import java.util.List;

public class WithdrawAmountBean {

    /**
     * Lists are stored and returned by reference, so changes made through a getter's result show
     * up here.
     */
    private List<MoneyChooseInfo> integralList;
    private List<MoneyChooseInfo> walletList;

    public List<MoneyChooseInfo> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(List<MoneyChooseInfo> integralList) {
        this.integralList = integralList;
    }

    public List<MoneyChooseInfo> getWalletList() {
        return walletList;
    }

    public void setWalletList(List<MoneyChooseInfo> walletList) {
        this.walletList = walletList;
    }
}
