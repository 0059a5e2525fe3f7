package com.renneren.module.order.bean;

/**
 * A date range the order list can be filtered by: statisticsType is sent as dateType,
 * statisticsValue is its label. selected is local state of the date popup.
 */
public class OrderDateAngeBean {
    private String statisticsType;
    private String statisticsValue;
    private boolean isDefault;
    private transient boolean selected;

    public OrderDateAngeBean(String statisticsType, String statisticsValue, boolean isDefault) {
        this.statisticsType = statisticsType;
        this.statisticsValue = statisticsValue;
        this.isDefault = isDefault;
    }

    public String getStatisticsType() {
        return statisticsType;
    }

    public String getStatisticsValue() {
        return statisticsValue;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
