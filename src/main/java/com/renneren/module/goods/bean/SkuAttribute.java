package com.renneren.module.goods.bean;

/**
 * One value of an attribute level in the SKU popup. The view model writes the selected and enable
 * fields; the adapter reads them through isSelected and isEnable.
 */
public class SkuAttribute {
    private final String name;
    /** The attribute level, from 0, which indexes the selection list. */
    private final int level;
    public boolean selected;
    public boolean enable;

    public SkuAttribute(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnable() {
        return enable;
    }
}
