package com.ixrito.common.base.tabactivity;

/**
 * One tab of a category pager: the title shown, the id its page loads (a material id) and an icon
 * address.
 */
public class TabTitle {
    private final String title;
    private final String id;
    private final String img;

    public TabTitle(String title, String id, String img) {
        this.title = title;
        this.id = id;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "TabTitle{title=" + title + ", id=" + id + ", img=" + img + "}";
    }
}
