/*
 * Plain holder for one bottom-navigation entry, made of a title plus the drawable resource ids
 * NavActivity uses as the selected and unselected icons. Changing a field through a setter only
 * reaches the bar if it happens before initNav reads the list and builds the items.
 */
package com.ixrito.common.base.navactivity;

public class NavEntity {
    private String title;
    private int selectDrwable;
    private int unSelectDrwable;

    public NavEntity(String title, int selectDrwable, int unSelectDrwable) {
        this.title = title;
        this.selectDrwable = selectDrwable;
        this.unSelectDrwable = unSelectDrwable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSelectDrwable() {
        return selectDrwable;
    }

    public void setSelectDrwable(int selectDrwable) {
        this.selectDrwable = selectDrwable;
    }

    public int getUnSelectDrwable() {
        return unSelectDrwable;
    }

    public void setUnSelectDrwable(int unSelectDrwable) {
        this.unSelectDrwable = unSelectDrwable;
    }
}
