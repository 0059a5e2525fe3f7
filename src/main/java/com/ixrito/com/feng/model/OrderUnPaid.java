/*
 * Holds four independent yes/no flags telling whether unpaid orders of different kinds exist.
 * Nothing here combines them, so a caller wanting to know about any unpaid order must check all
 * four.
 */
package com.ixrito.com.feng.model;

public class OrderUnPaid {

    /**
     * Each flag is a primitive, so it reads false until its setter runs or a deserializer fills
     * it. There is no null state to tell a missing value apart from false.
     */
    private boolean hasUnpaidPrivilegeCardCouponOrder;
    private boolean hasUnpaidPrivilegeOtherOrder;
    private boolean hasUnpaidPrivilegeRechargeOrder;
    private boolean hasUnpaidRechargeOrder;

    public boolean isHasUnpaidPrivilegeCardCouponOrder() {
        return hasUnpaidPrivilegeCardCouponOrder;
    }

    public void setHasUnpaidPrivilegeCardCouponOrder(boolean hasUnpaidPrivilegeCardCouponOrder) {
        this.hasUnpaidPrivilegeCardCouponOrder = hasUnpaidPrivilegeCardCouponOrder;
    }

    public boolean isHasUnpaidPrivilegeOtherOrder() {
        return hasUnpaidPrivilegeOtherOrder;
    }

    public void setHasUnpaidPrivilegeOtherOrder(boolean hasUnpaidPrivilegeOtherOrder) {
        this.hasUnpaidPrivilegeOtherOrder = hasUnpaidPrivilegeOtherOrder;
    }

    public boolean isHasUnpaidPrivilegeRechargeOrder() {
        return hasUnpaidPrivilegeRechargeOrder;
    }

    public void setHasUnpaidPrivilegeRechargeOrder(boolean hasUnpaidPrivilegeRechargeOrder) {
        this.hasUnpaidPrivilegeRechargeOrder = hasUnpaidPrivilegeRechargeOrder;
    }

    public boolean isHasUnpaidRechargeOrder() {
        return hasUnpaidRechargeOrder;
    }

    public void setHasUnpaidRechargeOrder(boolean hasUnpaidRechargeOrder) {
        this.hasUnpaidRechargeOrder = hasUnpaidRechargeOrder;
    }
}
