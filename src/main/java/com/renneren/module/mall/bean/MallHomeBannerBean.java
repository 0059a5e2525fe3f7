/*
 * Holds the mall home header data as plain fields with getters and setters. The tag strip reuses
 * the goods module's service-tag type, and each banner page pairs an image bean with a target
 * string.
 */
package com.renneren.module.mall.bean;

import com.renneren.module.goods.bean.ImageHWBean;
import com.renneren.module.goods.bean.MallGoodsDetailBean;

import java.util.List;

/**
 * The mall home header: the service-tag strip and the banner pages.
 */
public class MallHomeBannerBean {
    /**
     * Null until set. The getter returns the stored list itself, so changes a caller makes to it
     * are visible in this bean.
     */
    private List<MallGoodsDetailBean.ServiceTagsBean> serviceTags;
    private List<BannerListBean> bannerList;

    public List<MallGoodsDetailBean.ServiceTagsBean> getServiceTags() {
        return serviceTags;
    }

    public void setServiceTags(List<MallGoodsDetailBean.ServiceTagsBean> serviceTags) {
        this.serviceTags = serviceTags;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * One banner page: its image and the route string a tap opens.
     */
    public static class BannerListBean {
        /**
         * Typed as an image bean, not a plain string.
         */
        private ImageHWBean bannerUrl;
        private String redirectTarget;

        public ImageHWBean getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(ImageHWBean bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getRedirectTarget() {
            return redirectTarget;
        }

        public void setRedirectTarget(String redirectTarget) {
            this.redirectTarget = redirectTarget;
        }
    }
}
