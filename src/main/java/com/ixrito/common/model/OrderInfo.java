/*
 * One commission order as read from the order lists, with every field reachable only through its
 * getter. There are no setters or constructor arguments, so an instance holds its default values
 * unless its fields are written directly, for example by reflection.
 */
package com.ixrito.common.model;

/**
 * One commission order of the order lists. Amounts and status codes are text as received:
 * settlementStatus "0".."3", distance "0" for the user's own order, orderTag 1/2 for the two presale
 * payments.
 */
public class OrderInfo {
    private String type;
    private String platform;
    private String tradeParentId;
    private String itemId;
    private String itemTitle;
    private String itemImg;
    /**
     * payPrice, commissionFee, subsidy and upgradeEarning are text, so parse them before comparing
     * or adding; AndroidUtils.formatDecimal turns such text into two decimals.
     */
    private String payPrice;
    private String commissionFee;
    private String subsidy;
    private String settlementStatus;
    private String fnOrderStatus;
    private String orderCreateTime;
    private String relationType;
    private String distance;
    private String nickname;
    private String headImgurl;
    /**
     * Being an int, orderTag reads 0 when never set, so an order that is not a presale payment
     * matches neither 1 nor 2.
     */
    private int orderTag;
    /**
     * Reads false when never set.
     */
    private boolean openSwitch;
    private String upgradeEarning;
    private String descriptionText;
    private String buttonText;
    private String routeAddress;

    public String getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTradeParentId() {
        return tradeParentId;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getItemImg() {
        return itemImg;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getCommissionFee() {
        return commissionFee;
    }

    public String getSubsidy() {
        return subsidy;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public String getFnOrderStatus() {
        return fnOrderStatus;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public String getRelationType() {
        return relationType;
    }

    public String getDistance() {
        return distance;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public int getOrderTag() {
        return orderTag;
    }

    public boolean isOpenSwitch() {
        return openSwitch;
    }

    public String getUpgradeEarning() {
        return upgradeEarning;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getRouteAddress() {
        return routeAddress;
    }
}
