package com.ixrito.com.feng.model;

import java.util.List;

/**
 * The search page's config (getIndexSearch): hot words and words to find, the banners of the
 * search page (banners) and of the results page (searchBanners), and the hot-search ranking.
 */
public class HomeSearchBean {
    private List<String> hotWords;
    private List<String> words;
    private List<BannersBean> banners;
    private List<BannersBean> searchBanners;
    private List<HotSearchBean> hotSearch;

    public List<String> getHotWords() {
        return hotWords;
    }

    public List<String> getWords() {
        return words;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<BannersBean> getSearchBanners() {
        return searchBanners;
    }

    public List<HotSearchBean> getHotSearch() {
        return hotSearch;
    }

    /** A banner picture, its route and its size (text, for the ratio). */
    public static class BannersBean {
        private String bannerImg;
        private String router;
        private String width;
        private String height;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getRouter() {
            return router;
        }

        public String getWidth() {
            return width;
        }

        public String getHeight() {
            return height;
        }
    }

    /** One ranking entry; icon 1 hot, 2 new, 0 none. */
    public static class HotSearchBean {
        private String title;
        private int icon;
        private String router;

        public String getTitle() {
            return title;
        }

        public int getIcon() {
            return icon;
        }

        public String getRouter() {
            return router;
        }
    }
}
