/*
 * Holds the home page's activity modules as parsed from the activity-config response: a list of
 * modules, each carrying the picture lists its modelType uses. Readers switch on modelType and
 * read the matching list, and need not expect the other lists to be filled. Pictures, cards and
 * floors each carry an image URL and a redirectTarget route for taps. The tree has no setters
 * except each floor's setThemeGoodsList, which fills that one list after parsing.
 */
package com.ixrito.com.feng.model.v2hoem;

import com.ixrito.common.model.GoodsInfo;

import java.util.List;

/**
 * The home page's activity modules (getAppActivityConfig), in server order. modelType: 10 capsule
 * banner, 11 combination (head banner + houses), 12 cards (styleType 1/2/3), 13 online earning,
 * 14 floors, 15 notice bar.
 */
public class HomeActivityConfig {
    /**
     * No setter or constructor fills this field, so it is set only by a reflective reader such as
     * a JSON parser. It is null if the response lacks the key.
     */
    private List<ActivityListBean> activityList;

    public List<ActivityListBean> getActivityList() {
        return activityList;
    }

    public static class ActivityListBean {
        /**
         * modelType is an int but styleType is text, so a style is compared with
         * "1".equals(styleType), not ==. An unset modelType is 0, which matches none of the module
         * codes.
         */
        private int modelType;
        private String styleType;
        private String headImgUrl;
        private List<HomeActivityImageBean> capsuleList;
        private List<HomeActivityImageBean> earningList;
        private List<HomeActivityImageBean> barList;
        private List<HomeActivityImageBean> houseHeadList;
        private List<HouseStyleListBean> houseStyleList;
        private List<CardStyleListBean> cardStyleList;
        private List<AppFloorListBean> appFloorList;

        public int getModelType() {
            return modelType;
        }

        public String getStyleType() {
            return styleType;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public List<HomeActivityImageBean> getCapsuleList() {
            return capsuleList;
        }

        public List<HomeActivityImageBean> getEarningList() {
            return earningList;
        }

        public List<HomeActivityImageBean> getBarList() {
            return barList;
        }

        public List<HomeActivityImageBean> getHouseHeadList() {
            return houseHeadList;
        }

        public List<HouseStyleListBean> getHouseStyleList() {
            return houseStyleList;
        }

        public List<CardStyleListBean> getCardStyleList() {
            return cardStyleList;
        }

        public List<AppFloorListBean> getAppFloorList() {
            return appFloorList;
        }
    }

    /** A picture with a name and a route; imgWidth/imgHeight give its ratio. */
    public static class HomeActivityImageBean {
        private String id;
        private String name;
        private String imgUrl;
        private String redirectTarget;
        /**
         * Width and height are text, so a ratio needs both parsed: "750" and "300" give 2.5. A "0"
         * height or non-numeric text must be guarded before dividing.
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

    /** One row of houses (pictures side by side). */
    public static class HouseStyleListBean {
        private List<HomeActivityImageBean> houseList;

        public List<HomeActivityImageBean> getHouseList() {
            return houseList;
        }
    }

    /** One card slot; more than one card in it makes it a banner. */
    public static class CardStyleListBean {
        private String styleType;
        /**
         * With three cards the slot is a banner; with one it is a single card. A null or empty
         * list fits neither case, so readers check its size first.
         */
        private List<CardListBean> cardList;

        public String getStyleType() {
            return styleType;
        }

        public List<CardListBean> getCardList() {
            return cardList;
        }
    }

    public static class CardListBean {
        private String id;
        private String name;
        private String imgUrl;
        private String redirectTarget;
        /**
         * A card has its own styleType besides the slot's and the module's, all as text; nothing
         * here says which one takes precedence.
         */
        private String styleType;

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

        public String getStyleType() {
            return styleType;
        }
    }

    /**
     * One floor. type: "1" privilege pictures, "2" theme goods (themeId; the goods are fetched
     * into themeGoodsList), "3" allowance goods, "4" free-buy goods (both from floorList).
     */
    public static class AppFloorListBean {
        /**
         * Compared as text against "1" to "4"; any other value, or null, matches no floor kind.
         */
        private String type;
        private String id;
        private String name;
        private String imgUrl;
        private String redirectTarget;
        private String themeId;
        private List<FloorListBean> floorList;
        private List<GoodsInfo> themeGoodsList;

        public String getType() {
            return type;
        }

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

        public String getThemeId() {
            return themeId;
        }

        public List<FloorListBean> getFloorList() {
            return floorList;
        }

        public List<GoodsInfo> getThemeGoodsList() {
            return themeGoodsList;
        }

        /**
         * The only setter in this model. It stores the goods fetched for a type "2" floor on the
         * parsed object itself, so every holder of the same floor instance sees them once set.
         */
        public void setThemeGoodsList(List<GoodsInfo> themeGoodsList) {
            this.themeGoodsList = themeGoodsList;
        }
    }

    public static class FloorListBean {
        private String id;
        private String name;
        private String imgUrl;
        private String redirectTarget;
        /**
         * price and origPrice are text. Comparing them, e.g. "9.90" against "19.90", needs
         * parsing, and either may be null.
         */
        private String price;
        private String origPrice;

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

        public String getPrice() {
            return price;
        }

        public String getOrigPrice() {
            return origPrice;
        }
    }
}
