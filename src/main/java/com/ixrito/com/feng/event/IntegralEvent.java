package com.ixrito.com.feng.event;

/**
 * Points totals posted by IntegralDetailActivity after the balance loads: income total, expense
 * total, and refresh (0 asks the detail list to reload, 1 does not).
 */
public class IntegralEvent {
    private String in;
    private String out;
    private int refresh;

    public IntegralEvent(String in, String out, int refresh) {
        this.in = in;
        this.out = out;
        this.refresh = refresh;
    }

    public String getIn() {
        return in;
    }

    public String getOut() {
        return out;
    }

    public int getRefresh() {
        return refresh;
    }
}
