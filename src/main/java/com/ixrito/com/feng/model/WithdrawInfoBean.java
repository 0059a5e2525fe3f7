/*
 * Bundles five prompt texts used around withdrawal: binding, unbinding, identity-card unbinding,
 * the withdrawal itself and its success. Each is a plain string with no default, so unset tips are
 * null and callers must guard before display.
 */
package com.ixrito.com.feng.model;

public class WithdrawInfoBean {

    private String bindTip;
    private String unbindIdcardTip;
    private String unbindTip;
    private String withdrawSuccessTip;
    private String withdrawTip;

    public String getBindTip() {
        return bindTip;
    }

    public void setBindTip(String bindTip) {
        this.bindTip = bindTip;
    }

    public String getUnbindIdcardTip() {
        return unbindIdcardTip;
    }

    public void setUnbindIdcardTip(String unbindIdcardTip) {
        this.unbindIdcardTip = unbindIdcardTip;
    }

    public String getUnbindTip() {
        return unbindTip;
    }

    public void setUnbindTip(String unbindTip) {
        this.unbindTip = unbindTip;
    }

    public String getWithdrawSuccessTip() {
        return withdrawSuccessTip;
    }

    public void setWithdrawSuccessTip(String withdrawSuccessTip) {
        this.withdrawSuccessTip = withdrawSuccessTip;
    }

    public String getWithdrawTip() {
        return withdrawTip;
    }

    public void setWithdrawTip(String withdrawTip) {
        this.withdrawTip = withdrawTip;
    }
}
