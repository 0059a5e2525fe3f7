/*
 * Carries the Alipay binding details as three plain strings with getters and setters.
 */
package com.ixrito.com.feng.model;

public class AliPayBindInfo {

    private String aliName;
    private String aliNo;
    /**
     * Passed through unchanged: the class itself neither encrypts nor decrypts this value.
     */
    private String idCardEncrypt;

    public String getAliName() {
        return aliName;
    }

    public void setAliName(String aliName) {
        this.aliName = aliName;
    }

    public String getAliNo() {
        return aliNo;
    }

    public void setAliNo(String aliNo) {
        this.aliNo = aliNo;
    }

    public String getIdCardEncrypt() {
        return idCardEncrypt;
    }

    public void setIdCardEncrypt(String idCardEncrypt) {
        this.idCardEncrypt = idCardEncrypt;
    }
}
