package com.ixrito.common.model;

/**
 * One choice of the order platform filter: the label shown (type), the platform code sent, and
 * whether it is the checked one.
 */
public class PopInfo {
    private String type;
    private boolean check;
    private String platform;

    public PopInfo(String type, boolean check, String platform) {
        this.type = type;
        this.check = check;
        this.platform = platform;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getPlatform() {
        return platform;
    }
}
