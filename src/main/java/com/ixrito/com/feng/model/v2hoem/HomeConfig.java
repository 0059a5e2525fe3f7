/*
 * Holds the home page's index config as parsed from the index-config response: banner pictures,
 * icon tabs, the goods categories at the bottom, and the header's look. Apart from each goods
 * category's setPreGoodsInfos, the fields have no setters, so the parser fills the tree
 * reflectively and afterwards only that list is written. Colours and image sizes arrive as text,
 * so each reader parses them and handles null or malformed values itself.
 */
package com.ixrito.com.feng.model.v2hoem;

import com.ixrito.common.model.GoodsInfo;

import java.util.List;

/**
 * The home page's index config (getAppIndexConfig): banners, the icon categories, the goods
 * categories shown last, and the header's guide image, background, floating image, search colours
 * and category colours.
 */
public class HomeConfig {
    /**
     * Null, not empty, when the response has no such key, since nothing initialises the field;
     * check it before iterating.
     */
    private List<BannerListBean> bannerList;
    private List<CategoryListBean> categoryList;
    private List<ThirdCategoryListBean> thirdCategoryList;
    /**
     * guideInfo, backgroundInfo, floatingWindow, searchModule and categoryStyle are single objects
     * and are null when the response leaves them out.
     */
    private GuideInfoBean guideInfo;
    private BackgroundInfoBean backgroundInfo;
    private FloatingWindowBean floatingWindow;
    private SearchModuleBean searchModule;
    private CategoryStyleBean categoryStyle;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<ThirdCategoryListBean> getThirdCategoryList() {
        return thirdCategoryList;
    }

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public BackgroundInfoBean getBackgroundInfo() {
        return backgroundInfo;
    }

    public FloatingWindowBean getFloatingWindow() {
        return floatingWindow;
    }

    public SearchModuleBean getSearchModule() {
        return searchModule;
    }

    public CategoryStyleBean getCategoryStyle() {
        return categoryStyle;
    }

    /** One banner picture; color tints the header, imgWidth/imgHeight give its ratio. */
    public static class BannerListBean {
        private String id;
        private String name;
        private String imgUrl;
        private String subImg;
        /**
         * Colour text such as "#FF5500". A parser like Color.parseColor throws on a malformed
         * value, so callers need a fallback colour.
         */
        private String color;
        private String redirectTarget;
        /**
         * A ratio from "750" by "300" gives 2.5, so a view 360 wide would be 144 tall. A "0"
         * height must be guarded before dividing.
         */
        private String imgWidth;
        private String imgHeight;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getSubImg() {
            return subImg;
        }

        public String getColor() {
            return color;
        }

        public String getRedirectTarget() {
            return redirectTarget;
        }

        public String getImgWidth() {
            return imgWidth;
        }

        public String getImgHeight() {
            return imgHeight;
        }
    }

    /** One tab of the icon pager with its icons. */
    public static class CategoryListBean {
        private String name;
        /**
         * Each tab owns its icons; a tab with a null or empty iconList has nothing to show.
         */
        private List<IconListBean> iconList;

        public String getName() {
            return name;
        }

        public List<IconListBean> getIconList() {
            return iconList;
        }

        /** One entrance icon: picture, name and route. */
        public static class IconListBean {
            private String id;
            private String name;
            private String imgUrl;
            private String redirectTarget;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getRedirectTarget() {
                return redirectTarget;
            }
        }
    }

    /** One goods category of the bottom pager; themeId is the material id of its goods list. */
    public static class ThirdCategoryListBean {
        private String themeId;
        private String title;
        private String subTitle;
        private List<GoodsInfo> preGoodsInfos;

        public String getThemeId() {
            return themeId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public List<GoodsInfo> getPreGoodsInfos() {
            return preGoodsInfos;
        }

        /**
         * The only setter here. Goods loaded for this category are stored on the parsed object, so
         * any holder of the same instance sees them.
         */
        public void setPreGoodsInfos(List<GoodsInfo> preGoodsInfos) {
            this.preGoodsInfos = preGoodsInfos;
        }
    }

    public static class GuideInfoBean {
        private String id;
        private String linkUrl;
        private String imgUrl;

        public String getId() {
            return id;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }
    }

    public static class BackgroundInfoBean {
        /**
         * Two separate background image URLs, either possibly null; nothing here falls back from
         * one to the other.
         */
        private String iconBackgroundUrl;
        private String headUrl;

        public String getIconBackgroundUrl() {
            return iconBackgroundUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }

    public static class FloatingWindowBean {
        private String imgUrl;
        /**
         * Unlike the other pictures, this one uses redirectUrl rather than redirectTarget, so code
         * shared with them must read this name.
         */
        private String redirectUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }

    public static class SearchModuleBean {
        /**
         * Both are colour text like the banner colour and need the same parsing and fallback.
         */
        private String buttonColor;
        private String wordColor;

        public String getButtonColor() {
            return buttonColor;
        }

        public String getWordColor() {
            return wordColor;
        }
    }

    public static class CategoryStyleBean {
        /**
         * The selected, unselected and bubble colours are text as well and are parsed the same way
         * before use.
         */
        private String selectedTextColor;
        private String unselectedTextColor;
        private String bubbleColor;

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public String getUnselectedTextColor() {
            return unselectedTextColor;
        }

        public String getBubbleColor() {
            return bubbleColor;
        }
    }
}
