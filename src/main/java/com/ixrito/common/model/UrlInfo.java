/*
 * Bundles the five link forms produced for one item: long and short links, their mobile variants
 * and a protocol string. Each field has a plain getter and setter, and toString prints all five.
 */
package com.ixrito.common.model;

public class UrlInfo {

    @Override
    public String toString() {
        // Concatenates every field in a fixed order and prints null as the word null. For example,
        // if only shortUrl is x, the result starts with "UrlInfo{longUrl='null', shortUrl='x'".
        return "UrlInfo{" +
                "longUrl='" + longUrl + '\'' +
                ", shortUrl='" + shortUrl + '\'' +
                ", mobileLongUrl='" + mobileLongUrl + '\'' +
                ", mobileShortUrl='" + mobileShortUrl + '\'' +
                ", protocolUrl='" + protocolUrl + '\'' +
                '}';
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    private String longUrl;//淘客长链

    /**
     * Although it is declared second among the fields, this value is printed last by toString.
     */
    private String protocolUrl;// 淘宝协议串，可拉起

    private String shortUrl;//淘客短地址，可用于在H5页面中拉起

    private String mobileLongUrl;//面向手机浏览的，表示使用无线淘宝（手机办理）购买的长链接，可用于微信等无法直接购买的环境。

    private String mobileShortUrl;//面向手机浏览的，表示使用无线淘宝（手机办理）购买的短链接，可用于微信等无法直接购买的环境。

    public String getMobileLongUrl() {
        return mobileLongUrl;
    }

    public void setMobileLongUrl(String mobileLongUrl) {
        this.mobileLongUrl = mobileLongUrl;
    }

    public String getMobileShortUrl() {
        return mobileShortUrl;
    }

    public void setMobileShortUrl(String mobileShortUrl) {
        this.mobileShortUrl = mobileShortUrl;
    }

    public String getLongUrl() {
        return longUrl;
    }

    public void setLongUrl(String longUrl) {
        this.longUrl = longUrl;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }
}
