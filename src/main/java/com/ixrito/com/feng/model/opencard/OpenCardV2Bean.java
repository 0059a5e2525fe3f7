package com.ixrito.com.feng.model.opencard;

/**
 * One piece of the open-card page (operationserver/cardOpeningPage/search), placed by item code:
 * 0 rule, 1 top capsule, 2–5 fold icons, 11 and others list, 21–23 pop images, 41 keep pop, 42 pay button.
 */
public class OpenCardV2Bean {
    private int item;
    private String image;
    private String imgWidth;
    private String imgHeight;
    private String route;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public String getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
