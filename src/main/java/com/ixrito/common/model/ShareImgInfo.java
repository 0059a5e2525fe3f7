package com.ixrito.common.model;

/**
 * One picture offered for sharing and whether the user has ticked it.
 */
public class ShareImgInfo {
    private String url;
    private boolean checked;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
