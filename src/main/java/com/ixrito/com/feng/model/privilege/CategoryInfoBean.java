/*
 * Models the privilege home as two lists: banners, which are plain getter and setter pairs, and
 * categories, each holding its own list of brands. CategoryListBean and BrandListBean implement
 * Parcelable so they can be placed in an Intent or Bundle. A category writes its id, name, brand
 * list and selected flag, and nests each brand through BrandListBean.CREATOR. The constructors
 * that read a Parcel must take fields in exactly the order writeToParcel wrote them, or every
 * later field is misread.
 */
package com.ixrito.com.feng.model.privilege;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Categories of the privilege home with their brands, and the banners above them
 * (privilegeserver/app/index/getCategoryInfo). Categories travel to PrivilegeProductActivity as
 * Parcelables.
 */
public class CategoryInfoBean {
    private List<BannerListBean> bannerList;
    /**
     * Only these entries are Parcelable; BannerListBean is not, so banners cannot be put in a
     * Parcel through this class.
     */
    private List<CategoryListBean> categoryList;

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    /** A banner above the categories. */
    public static class BannerListBean {
        private String bannerUrl;
        private String redirectLink;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getRedirectLink() {
            return redirectLink;
        }

        public void setRedirectLink(String redirectLink) {
            this.redirectLink = redirectLink;
        }
    }

    /** A category and its brands. */
    public static class CategoryListBean implements Parcelable {
        private String categoryId;
        private String categoryName;
        private List<BrandListBean> brandList;
        /** The category chosen in the side list; not sent by the server. */
        private boolean selected;

        /**
         * Needed beside the Parcel constructor, because declaring that constructor removes the
         * implicit no-arg one that setter-based filling relies on.
         */
        public CategoryListBean() {
        }

        /**
         * Reads in the same order that writeToParcel writes: id, name, brands, then the flag.
         * Adding a field means adding it at the same position in both methods.
         */
        protected CategoryListBean(Parcel in) {
            categoryId = in.readString();
            categoryName = in.readString();
            // Rebuilds each brand through BrandListBean.CREATOR; Android's Parcel gives back null
            // here when a null list was written, so brandList can return as null.
            brandList = in.createTypedArrayList(BrandListBean.CREATOR);
            // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
            // back as true.
            selected = in.readByte() != 0;
        }

        /**
         * Android looks up this public static field named CREATOR to unparcel the class, so
         * renaming it or making it non-static breaks unparceling.
         */
        public static final Creator<CategoryListBean> CREATOR = new Creator<CategoryListBean>() {
            @Override
            public CategoryListBean createFromParcel(Parcel in) {
                return new CategoryListBean(in);
            }

            @Override
            public CategoryListBean[] newArray(int size) {
                // Lets Android build typed arrays of this class; for example, a size of 3 gives
                // three null slots to fill.
                return new CategoryListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(categoryId);
            dest.writeString(categoryName);
            // writeTypedList writes a length and then calls each brand's writeToParcel; a null
            // list is written as -1, which createTypedArrayList reads back as null.
            dest.writeTypedList(brandList);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // Returns 0 because neither class holds a file descriptor.
            return 0;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public void setBrandList(List<BrandListBean> brandList) {
            this.brandList = brandList;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /** A brand: type "1" opens its link, "2" lists its card coupons, "3" is a top-up. */
        public static class BrandListBean implements Parcelable {
            private String brandId;
            private String brandName;
            private String brandType;
            private String categoryId;
            private String logoUrl;
            private String subName;
            /**
             * Kept as one String as received; nothing here splits it into separate tags.
             */
            private String tags;
            private String redirectLink;

            /**
             * Required for the same reason as the category's no-arg constructor.
             */
            public BrandListBean() {
            }

            /**
             * Reads eight Strings in the order writeToParcel writes them; swapping any two, such
             * as logoUrl and subName, would silently exchange their values, since both are
             * Strings.
             */
            protected BrandListBean(Parcel in) {
                brandId = in.readString();
                brandName = in.readString();
                brandType = in.readString();
                categoryId = in.readString();
                logoUrl = in.readString();
                subName = in.readString();
                tags = in.readString();
                redirectLink = in.readString();
            }

            /**
             * Used when a brand is unparceled on its own, and by the category constructor for each
             * element of brandList.
             */
            public static final Creator<BrandListBean> CREATOR = new Creator<BrandListBean>() {
                @Override
                public BrandListBean createFromParcel(Parcel in) {
                    return new BrandListBean(in);
                }

                @Override
                public BrandListBean[] newArray(int size) {
                    // Returns an array of the given size with null entries, as the category
                    // creator does.
                    return new BrandListBean[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This order is the contract with the Parcel constructor above; null Strings are
                // written and read back as null.
                dest.writeString(brandId);
                dest.writeString(brandName);
                dest.writeString(brandType);
                dest.writeString(categoryId);
                dest.writeString(logoUrl);
                dest.writeString(subName);
                dest.writeString(tags);
                dest.writeString(redirectLink);
            }

            @Override
            public int describeContents() {
                // Returns 0 for the same reason as the category: there are no file descriptors.
                return 0;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandType() {
                return brandType;
            }

            public void setBrandType(String brandType) {
                this.brandType = brandType;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getLogoUrl() {
                return logoUrl;
            }

            public void setLogoUrl(String logoUrl) {
                this.logoUrl = logoUrl;
            }

            public String getSubName() {
                return subName;
            }

            public void setSubName(String subName) {
                this.subName = subName;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getRedirectLink() {
                return redirectLink;
            }

            public void setRedirectLink(String redirectLink) {
                this.redirectLink = redirectLink;
            }
        }
    }
}
