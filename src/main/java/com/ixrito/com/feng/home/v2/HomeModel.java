/*
 * Builds the home feed list from two server configs and offers a few fire-and-forget requests used
 * by the home screen. getHomeData zips the index config and the activity config, then walks them
 * in a fixed order: banners, categories, each activity module in server order, and finally the
 * third-category list. Each non-empty part becomes a HomeAdapterData tagged with an int code. Some
 * modules start extra requests while the list is built, and their results are written later onto
 * the same config beans the list entries hold. When MainApplication's isFlag() is true, the
 * category row, modules 11 and 13, and floor type "1" are dropped.
 */
package com.ixrito.com.feng.home.v2;

import android.text.TextUtils;

import com.ixrito.com.app.MainApplication;
import com.ixrito.com.feng.model.v2hoem.HomeActivityConfig;
import com.ixrito.com.feng.model.v2hoem.HomeConfig;
import com.ixrito.common.model.GoodsInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.UserInfoUtils;
import com.ixrito.common.utils.Util;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeModel {

    /**
     * Returns the one instance held by HomeModelHolder, which is created when that holder class is
     * first loaded, on the first call here.
     */
    public static HomeModel getInstance() {
        return HomeModel.HomeModelHolder.HOLDER;
    }

    /**
     * Emits one list per subscription, once both config requests have answered. If the index
     * config fails, the whole result fails, because only the activity config falls back to an
     * empty object. A failed activity config still yields banners, categories and third
     * categories.
     */
    public Observable<List<HomeAdapterData>> getHomeData() {
        return Observable.zip(
                getConfigObservable(),
                getActivityConfigObservable(),
                (homeConfig, homeActivityConfig) -> {

                    List<HomeAdapterData> homeAdapterDataList = new ArrayList<>();

                    // The list starts empty and index config entries come first, so the banner
                    // row, when present, is the first entry.
                    if (!Util.isEmpty(homeConfig.getBannerList())) {
                        homeAdapterDataList.add(new HomeAdapterData(homeConfig.getBannerList(), 1002));
                    }

                    if (!Util.isEmpty(homeConfig.getCategoryList()) && !MainApplication.getInstance().isFlag()) {
                        homeAdapterDataList.add(new HomeAdapterData(homeConfig , 1003));
                    }

                    // Modules are added in the order the server lists them, and a modelType
                    // outside 10 to 15 adds nothing. For 10, 13 and 15 the entry is tagged with
                    // the module's own modelType instead of a fixed code.
                    if (!Util.isEmpty(homeActivityConfig.getActivityList())) {
                        for (HomeActivityConfig.ActivityListBean bean : homeActivityConfig.getActivityList()) {
                            switch (bean.getModelType()) {
                                case 10:
                                    if (!Util.isEmpty(bean.getCapsuleList())) {
                                        homeAdapterDataList.add(new HomeAdapterData(bean.getCapsuleList(), bean.getModelType()));
                                    }
                                    break;
                                case 11:
                                    if (MainApplication.getInstance().isFlag()) {
                                        break;
                                    }
                                    getCombinationModule(homeAdapterDataList, bean);
                                    break;
                                // A card row is added only for a known styleType with the exact
                                // card count it needs; see getCardData.
                                case 12:
                                    getCardData(homeAdapterDataList, bean);
                                    break;
                                case 13:
                                    if (MainApplication.getInstance().isFlag()) {
                                        break;
                                    }
                                    if (!Util.isEmpty(bean.getEarningList())) {
                                        homeAdapterDataList.add(new HomeAdapterData(bean.getEarningList(), bean.getModelType()));
                                    }
                                    break;
                                case 14:
                                    if (!Util.isEmpty(bean.getAppFloorList())) {
                                        for (HomeActivityConfig.AppFloorListBean data : bean.getAppFloorList()) {
                                            // A floor with no type is skipped; the floors after it
                                            // in this module still show.
                                            if (Util.isEmpty(data.getType())) {
                                                continue;
                                            }
                                            // Types other than "1" to "4" add nothing, and "3" and
                                            // "4" share one code.
                                            switch (data.getType()) {
                                                case "1":
                                                    if (MainApplication.getInstance().isFlag()) {
                                                        break;
                                                    }
                                                    if (!Util.isEmpty(data.getFloorList())) {
                                                        homeAdapterDataList.add(new HomeAdapterData(data, 1010));
                                                    }
                                                    break;
                                                case "3":
                                                case "4":
                                                    if (!Util.isEmpty(data.getFloorList())) {
                                                        homeAdapterDataList.add(new HomeAdapterData(data, 1011));
                                                    }
                                                    break;
                                                // Floor type "2" is added even without a floor list,
                                                // and its goods are fetched afterwards; the entry
                                                // already in the list holds the bean that the fetch
                                                // later fills.
                                                case "2":
                                                    homeAdapterDataList.add(new HomeAdapterData(data, 1009));
                                                    getThemeGoodsList(data);
                                                    break;
                                            }
                                        }
                                    }
                                    break;
                                case 15:
                                    if (!Util.isEmpty(bean.getBarList())) {
                                        homeAdapterDataList.add(new HomeAdapterData(bean, bean.getModelType()));
                                    }
                                    break;
                            }
                        }
                    }
                    // Third categories go last as one entry holding the whole list, and only the
                    // first category's goods are fetched ahead.
                    if (!Util.isEmpty(homeConfig.getThirdCategoryList())) {
                        homeAdapterDataList.add(new HomeAdapterData(homeConfig.getThirdCategoryList(), 1001));
                        getPreGoods(homeConfig.getThirdCategoryList().get(0));
                    }

                    return homeAdapterDataList;
                }
        ).compose(RxUtils.rxSchedulerHelper());
    }

    // 获取专题商品
    private void getThemeGoodsList(HomeActivityConfig.AppFloorListBean data) {
        // Requests the first page of up to 10 goods for the floor's theme and reads the "list"
        // field of the JSON reply. The result reaches the floor bean through setThemeGoodsList
        // only after the list was already emitted. A failure is just printed and leaves the bean
        // untouched by this call.
        HttpOptions.url("https://api.shop.example/api/productserver/app/productTheme/getThemeProductListByThemeId")
                .params("page", String.valueOf(1))
                .params("size", String.valueOf(10))
                .params("themeId", data.getThemeId())
                .params("source", "new")
                .post2ObservableJson()
                .map(jsonObject -> JSONUtils.jsonToList(jsonObject.optString("list"), GoodsInfo[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(data::setThemeGoodsList, Throwable::printStackTrace);
    }

    // 获取预售商品
    private void getPreGoods(HomeConfig.ThirdCategoryListBean homeConfig) {
        // Uses the same paging as the theme request, keyed by the category's themeId sent as
        // materialId. Here the whole reply body is parsed as the goods array, not one field of it,
        // and the goods land on the category bean through setPreGoodsInfos once the call returns.
        HttpOptions.url("https://api.shop.example/api/productserver/product/searchOptimusMaterial")
                .params("page", String.valueOf(1))
                .params("size", String.valueOf(10))
                .params("materialId", homeConfig.getThemeId())
                .post2Observable()
                .map(s -> JSONUtils.jsonToList(s, GoodsInfo[].class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(homeConfig::setPreGoodsInfos, Throwable::printStackTrace);
    }

    /**
     * Adds at most one card row. Styles "1" and "2" need exactly 3 cards and style "3" exactly 4;
     * any other count or style, an empty style or an empty list adds nothing.
     */
    private void getCardData(List<HomeAdapterData> dataList, HomeActivityConfig.ActivityListBean activityListBean) {
        // 根据styleType获取卡片类型
        if (Util.isEmpty(activityListBean.getStyleType()) ||
                Util.isEmpty(activityListBean.getCardStyleList())) {
            return;
        }

        switch (activityListBean.getStyleType()) {
            case "1":
                if (!Util.isEmpty(activityListBean.getCardStyleList()) &&
                        activityListBean.getCardStyleList().size() == 3) {
                    dataList.add(new HomeAdapterData(activityListBean.getCardStyleList(), 1006));
                }
                break;
            case "2":
                if (!Util.isEmpty(activityListBean.getCardStyleList()) &&
                        activityListBean.getCardStyleList().size() == 3) {
                    dataList.add(new HomeAdapterData(activityListBean.getCardStyleList(), 1007));
                }
                break;

            case "3":
                List<HomeActivityConfig.CardStyleListBean> cardStyleListBeans = activityListBean.getCardStyleList();
                if (!Util.isEmpty(cardStyleListBeans) && cardStyleListBeans.size() == 4) {
                    // Swaps the middle two cards in place in the bean's own list, so [A, B, C, D]
                    // becomes [A, C, B, D], and the row is built from that reordered list.
                    Collections.swap(cardStyleListBeans, 1, 2);
                    dataList.add(new HomeAdapterData(cardStyleListBeans, 1008));
                }
                break;
        }
    }

    /**
     * Adds the head row first, then one row per house style with a non-empty house list. A module
     * with a head list and two filled styles yields three entries in that order.
     */
    private void getCombinationModule(List<HomeAdapterData> homeAdapterDataList, HomeActivityConfig.ActivityListBean activityListBean) {
        // 人气爆款控件
        if (!Util.isEmpty(activityListBean.getHouseHeadList())) {
            homeAdapterDataList.add(new HomeAdapterData(activityListBean.getHouseHeadList(), 1004));
        }
        // 组合推荐
        if (!Util.isEmpty(activityListBean.getHouseStyleList())) {
            for (HomeActivityConfig.HouseStyleListBean bean1 : activityListBean.getHouseStyleList()) {
                if (!Util.isEmpty(bean1.getHouseList())) {
                    homeAdapterDataList.add(new HomeAdapterData(bean1.getHouseList(), 1005));
                }
            }
        }
    }

    /**
     * Parses the activity config on the io scheduler. Any error in the request or the parse is
     * replaced by a fresh empty HomeActivityConfig, so this source does not fail the zip.
     */
    private Observable<HomeActivityConfig> getActivityConfigObservable() {
        return HttpOptions.url("https://api.shop.example/api/operationserver/appIndex/getAppActivityConfig")
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToBean(s, HomeActivityConfig.class))
                .onErrorReturnItem(new HomeActivityConfig());
    }

    /**
     * Parses the index config on the io scheduler with no error fallback, so a failure here ends
     * getHomeData with an error.
     */
    private Observable<HomeConfig> getConfigObservable() {
        return HttpOptions.url("https://api.shop.example/api/operationserver/appIndex/getAppIndexConfig")
                .post2Observable()
                .observeOn(Schedulers.io())
                .map(s -> JSONUtils.jsonToBean(s, HomeConfig.class));
    }


    /**
     * 添加商品埋点，未登录时不上报
     */
    public void addGoodsBurialPoint(String sourceType, String sourceId, String indexType, String stayTimes, String name) {

        if (TextUtils.isEmpty(UserInfoUtils.getId())) {
            return;
        }
        // The reply body is discarded and errors are only printed, so the caller gets no sign of
        // success or failure.
        HttpOptions.url("https://api.shop.example/api/operationserver/goodsBurialPoint/addGoodsBurialPoint")
                .params("sourceType", sourceType)
                .params("sourceId", sourceId)
                .params("userId", UserInfoUtils.getId())
                .params("indexType", indexType)
                .params("stayTimes", stayTimes)
                .params("businessName", name)
                .post2Observable()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(s -> {
                }, Throwable::printStackTrace);
    }

    /**
     * The static field is initialized on first access to this class, which makes getInstance lazy.
     */
    private static class HomeModelHolder {
        private static final HomeModel HOLDER = new HomeModel();
    }
}
