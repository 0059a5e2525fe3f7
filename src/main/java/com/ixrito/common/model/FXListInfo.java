/*
 * Holds one shareable product post as a bean: product data such as title, prices, coupon and
 * sales; sharer data such as nickname, avatar and creation time; share text and links; and a list
 * of attached media held by the nested MediaVoListBean. Apart from id, terrace and showShareNum,
 * every value is kept as a string, so nothing here parses or checks amounts. No constructor takes
 * arguments, so every field starts at null or 0 and is filled only through setters. Both classes
 * implement Serializable, because Java serialization of an instance also writes each media entry
 * in its list.
 */
package com.ixrito.common.model;

import java.io.Serializable;
import java.util.List;

public class FXListInfo implements Serializable {

    /**
     * Numeric id; it is 0 until set, so a 0 cannot be told apart from an id that was never filled
     * in.
     */
    private int id;

    private String title;

    //优惠券
    private String couponInfo;

    //商品价格
    private String price;

    //优惠券分享链接
    private String couponShareUrl;

    //优惠券面额
    private String couponAmount;

    //平台
    private int terrace;

    //分享评论
    private String shareComment;

    //文案内容
    private String content;

    //分享资源信息
    private String mediaInfo;

    //展示分享次数
    private int showShareNum;


    //分享资源文件列表
    private List<MediaVoListBean> mediaVoList;


    //商品id
    private String itemId;

    //创建时间
    private String createTime;

    //头像
    private String headImgurl;

    //图片路径
    private String pictUrl;

    //用户昵称
    private String nickname;

    //跳转路径
    private String shareUrl;

    /**
     * These fields have no comments of their own and are all strings; callers that do arithmetic
     * on earn, origPrice or sales must parse them and handle null themselves.
     */
    private String earn ;
    private String origPrice;
    private String sales;
    private String platform;
    private String couponId;
    private String jdDetailUrl;
    private String clickUrl;

    /**
     * Returns null when no detail link was set; nothing in this class falls back to clickUrl or
     * shareUrl.
     */
    public String getJdDetailUrl() {
        return jdDetailUrl;
    }

    public void setJdDetailUrl(String jdDetailUrl) {
        this.jdDetailUrl = jdDetailUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Prints every one of the 25 fields in declaration order; mediaVoList goes through the list's
     * own toString, which calls MediaVoListBean.toString for each entry, and a null list prints as
     * null.
     */
    @Override
    public String toString() {
        return "FXListInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", couponInfo='" + couponInfo + '\'' +
                ", price='" + price + '\'' +
                ", couponShareUrl='" + couponShareUrl + '\'' +
                ", couponAmount='" + couponAmount + '\'' +
                ", terrace=" + terrace +
                ", shareComment='" + shareComment + '\'' +
                ", content='" + content + '\'' +
                ", mediaInfo='" + mediaInfo + '\'' +
                ", showShareNum=" + showShareNum +
                ", mediaVoList=" + mediaVoList +
                ", itemId='" + itemId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", headImgurl='" + headImgurl + '\'' +
                ", pictUrl='" + pictUrl + '\'' +
                ", nickname='" + nickname + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", earn='" + earn + '\'' +
                ", origPrice='" + origPrice + '\'' +
                ", sales='" + sales + '\'' +
                ", platform='" + platform + '\'' +
                ", couponId='" + couponId + '\'' +
                ", jdDetailUrl='" + jdDetailUrl + '\'' +
                ", clickUrl='" + clickUrl + '\'' +
                '}';
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOrigPrice() {
        return origPrice;
    }

    public void setOrigPrice(String origPrice) {
        this.origPrice = origPrice;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getEarn() {
        return earn;
    }

    public void setEarn(String earn) {
        this.earn = earn;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadImgurl() {
        return headImgurl;
    }

    public void setHeadImgurl(String headImgurl) {
        this.headImgurl = headImgurl;
    }

    public String getPictUrl() {
        return pictUrl;
    }

    public void setPictUrl(String pictUrl) {
        this.pictUrl = pictUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCouponShareUrl() {
        return couponShareUrl;
    }

    public void setCouponShareUrl(String couponShareUrl) {
        this.couponShareUrl = couponShareUrl;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * terrace is an int while platform is a String; the class keeps both and never derives one
     * from the other.
     */
    public int getTerrace() {
        return terrace;
    }

    public void setTerrace(int terrace) {
        this.terrace = terrace;
    }

    public String getShareComment() {
        return shareComment;
    }

    public void setShareComment(String shareComment) {
        this.shareComment = shareComment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(String mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    /**
     * An int that defaults to 0 when never set; nothing here counts shares or changes it apart
     * from the setter.
     */
    public int getShowShareNum() {
        return showShareNum;
    }

    public void setShowShareNum(int showShareNum) {
        this.showShareNum = showShareNum;
    }


    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * object; it is null when never set.
     */
    public List<MediaVoListBean> getMediaVoList() {
        return mediaVoList;
    }

    /**
     * Keeps the reference passed in, so the caller and this object share one list afterwards.
     */
    public void setMediaVoList(List<MediaVoListBean> mediaVoList) {
        this.mediaVoList = mediaVoList;
    }


    /**
     * One media attachment: an int type plus a media URL and a cover image URL. It is static, so
     * it holds no reference to an FXListInfo and can be built on its own.
     */
    public static class MediaVoListBean implements Serializable {

        /**
         * A plain int defaulting to 0; nothing in this class gives meaning to its values.
         */
        private int type;
        private String mediaUrl;

        private String coverMapUrl;

        /**
         * Prints all three fields; FXListInfo.toString relies on this for each entry of
         * mediaVoList.
         */
        @Override
        public String toString() {
            return "MediaVoListBean{" +
                    "type=" + type +
                    ", mediaUrl='" + mediaUrl + '\'' +
                    ", coverMapUrl='" + coverMapUrl + '\'' +
                    '}';
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getCoverMapUrl() {
            return coverMapUrl;
        }

        public void setCoverMapUrl(String coverMapUrl) {
            this.coverMapUrl = coverMapUrl;
        }




    }

}
