package com.ixrito.com.feng.model.user.order;

/**
 * One choice of the order date filter: the value sent as dateType (statisticsType), its label
 * (statisticsValue) and whether it is preselected.
 */
public class OrderDateBean {
    private String statisticsType;
    private String statisticsValue;
    private boolean isDefault;

    public OrderDateBean(String statisticsType, String statisticsValue, boolean isDefault) {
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

    public boolean isDefault() {
        return isDefault;
    }
}
