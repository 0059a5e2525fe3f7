/*
 * Holds the privilege home as two image URLs and two lists, hot search words and icon entries.
 * Each list entry is a plain class of String fields with getters and setters. No method checks or
 * sorts entries, so each list keeps the order it was given.
 */
package com.ixrito.com.feng.model.privilege;

import java.util.List;

/**
 * The privilege home (privilegeserver/app/index/getAppIndex).
 */
public class PrivilegeIndexBean {
    private String bannerUrl;
    private String iconBannerUrl;
    /**
     * Null until set; each HotSearchListBean carries one name only, so a list of words is a list
     * of these wrappers.
     */
    private List<HotSearchListBean> hotSearchList;
    /**
     * Null until set; entries are kept in the order given and read back unchanged.
     */
    private List<IconListBean> iconList;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getIconBannerUrl() {
        return iconBannerUrl;
    }

    public void setIconBannerUrl(String iconBannerUrl) {
        this.iconBannerUrl = iconBannerUrl;
    }

    public List<HotSearchListBean> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<HotSearchListBean> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconListBean> iconList) {
        this.iconList = iconList;
    }

    /** A hot search word. */
    public static class HotSearchListBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /** An icon entry. */
    public static class IconListBean {
        private String name;
        private String subTitle;
        /**
         * Image address kept as text; nothing here loads or checks it.
         */
        private String imgUrl;
        /**
         * Stored as given, with no check of its form, and null until set.
         */
        private String redirectLink;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRedirectLink() {
            return redirectLink;
        }

        public void setRedirectLink(String redirectLink) {
            this.redirectLink = redirectLink;
        }
    }
}
