package com.ixrito.com.feng.model;

/**
 * A server item that opens a page when tapped: its deep link "route" (fnyxs://…, demoapp://… or
 * an http(s) address), which ArouteUtils.route(ArouteBean) follows.
 */
public class ArouteBean {
    private String route;

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
