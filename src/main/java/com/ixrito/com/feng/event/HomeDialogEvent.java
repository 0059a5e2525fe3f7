/*
 * Holds one int page type, given to the constructor and replaceable through the setter, alongside
 * three int constants (1, 2, 3) for the page types.
 */
package com.ixrito.com.feng.event;

public class HomeDialogEvent {
    public static int PAGE_TYPE_HOME = 1;
    public static int PAGE_TYPE_PRIVILGE = 2;
    public static int PAGE_TYPE_MINE = 3;
    /**
     * Stores whatever int is passed; neither the constructor nor the setter checks it against the
     * constants.
     */
    private int popupPageType;

    public int getPopupPageType() {
        return popupPageType;
    }

    public void setPopupPageType(int popupPageType) {
        this.popupPageType = popupPageType;
    }

    public HomeDialogEvent(int popupPageType) {
        this.popupPageType = popupPageType;
    }
}
