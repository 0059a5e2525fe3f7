/*
 * Carries the reply of a link conversion as nested plain objects: the top level holds the text and
 * tallies, and each TurnChainListBean wraps one ProductBean. Every member is only a field with a
 * getter and setter. Nothing here checks that success plus error matches the list sizes or that
 * turnResult agrees with the counts, so readers must treat them as separate values.
 */
package com.ixrito.com.feng.model.changelink;

import java.util.List;

/**
 * The reply of a link conversion (转链): the converted text, the outcome (turnResult 1 all
 * converted, 2 all failed, 3 partly), the counts, the links that failed and the goods found.
 */
public class ChangeLinkV2Bean {
    private String word;
    /**
     * A boxed Integer, unlike success and error, so it can be null; unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer turnResult;
    /**
     * A primitive int, so a count that was never set reads as 0 rather than null.
     */
    private int success;
    private int error;
    /**
     * No default list is created, so this stays null until set; check for null before iterating.
     */
    private List<String> errorList;
    /**
     * Also null until set; each entry holds at most one product, reached through getProduct.
     */
    private List<TurnChainListBean> turnChainList;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Integer getTurnResult() {
        return turnResult;
    }

    public void setTurnResult(Integer turnResult) {
        this.turnResult = turnResult;
    }

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public List<String> getErrorList() {
        return errorList;
    }

    public void setErrorList(List<String> errorList) {
        this.errorList = errorList;
    }

    public List<TurnChainListBean> getTurnChainList() {
        return turnChainList;
    }

    public void setTurnChainList(List<TurnChainListBean> turnChainList) {
        this.turnChainList = turnChainList;
    }

    /** One converted link and the product it points at. */
    public static class TurnChainListBean {
        /**
         * Null until set, so code that reads product fields must check it first.
         */
        private ProductBean product;

        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        /** platform: "4" PDD, "5" JD, "9" VIP, anything else Taobao. */
        public static class ProductBean {
            private String itemId;
            private String title;
            /**
             * Kept as a String code, so tests must use equals on text such as "5", not numeric
             * comparison.
             */
            private String platform;
            private String pictUrl;
            private String shopTitle;
            /**
             * origPrice, couponAmount, earn, price and sales are all text as received and none is
             * derived from another here; for example, 100 minus 20 giving 80 is never computed or
             * checked by this class.
             */
            private String origPrice;
            private String couponAmount;
            private String earn;
            private String price;
            private String sales;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPlatform() {
                return platform;
            }

            public void setPlatform(String platform) {
                this.platform = platform;
            }

            public String getPictUrl() {
                return pictUrl;
            }

            public void setPictUrl(String pictUrl) {
                this.pictUrl = pictUrl;
            }

            public String getShopTitle() {
                return shopTitle;
            }

            public void setShopTitle(String shopTitle) {
                this.shopTitle = shopTitle;
            }

            public String getOrigPrice() {
                return origPrice;
            }

            public void setOrigPrice(String origPrice) {
                this.origPrice = origPrice;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(String couponAmount) {
                this.couponAmount = couponAmount;
            }

            public String getEarn() {
                return earn;
            }

            public void setEarn(String earn) {
                this.earn = earn;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }
        }
    }
}
