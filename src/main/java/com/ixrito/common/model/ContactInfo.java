/*
 * Holds three contact strings with getters and setters; no constructor sets them, so each stays
 * null until its setter runs.
 */
package com.ixrito.common.model;

public class ContactInfo {
    private String wxNum;
    private String qyWxNum;
    private String qr_code;

    /**
     * Prints each of the three fields in declaration order, with null fields shown as the text
     * null inside the quote marks.
     */
    @Override
    public String toString() {
        return "ContactInfo{" +
                "wxNum='" + wxNum + '\'' +
                ", qyWxNum='" + qyWxNum + '\'' +
                ", qr_code='" + qr_code + '\'' +
                '}';
    }

    public String getWxNum() {
        return wxNum;
    }

    public void setWxNum(String wxNum) {
        this.wxNum = wxNum;
    }

    public String getQyWxNum() {
        return qyWxNum;
    }

    public void setQyWxNum(String qyWxNum) {
        this.qyWxNum = qyWxNum;
    }

    public String getQr_code() {
        return qr_code;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }
}
