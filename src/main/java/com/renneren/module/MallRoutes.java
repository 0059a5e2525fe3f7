package com.renneren.module;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renneren.module.goods.api.GoodsServiceImpl;
import com.renneren.module.goods.mall.detail.MallGoodsDetailActivity;
import com.renneren.module.goods.mall.list.MallGoodsListActivity;
import com.renneren.module.mall.api.MallServiceImpl;
import com.renneren.module.mall.home.HomeActivity;
import com.renneren.module.mall.search.MallSearchActivity;
import com.renneren.module.mall.venue.MallVenueActivity;
import com.renneren.module.order.api.OrderServiceImpl;
import com.renneren.module.order.mall.confirmorder.MallConfirmOrderActivity;
import com.renneren.module.order.mall.detail.MallOrderDetailActivity;
import com.renneren.module.order.mall.list.MallOrderActivity;
import com.renneren.module.order.mall.payresult.MallOrderPayResultActivity;
import com.renneren.module.order.mall.tradesuccess.TradeSuccessActivity;
import com.renneren.module.pay.api.PayServiceImpl;
import com.renneren.module.user.address.AddEditAddressActivity;
import com.renneren.module.user.address.AddressActivity;
import com.renneren.module.user.api.UserServiceImpl;

/**
 * The mall module's ARouter routes: its screens and the providers its Helpers look up. ARouter
 * finds generated route tables by scanning the APK's dex files, so the app registers these itself
 * with {@link #register()}, after ARouter.init.
 */
public final class MallRoutes {

    public static void register() {
        add("/goods/mallBrandList", MallGoodsListActivity.class, "/goods/mallDetail", MallGoodsDetailActivity.class,
                "/goods/service", GoodsServiceImpl.class);
        add("/mall/home", HomeActivity.class, "/mall/venue", MallVenueActivity.class, "/mall/search", MallSearchActivity.class,
                "/mall/service", MallServiceImpl.class);
        add("/order/mallConfirm", MallConfirmOrderActivity.class, "/order/mallPayResult", MallOrderPayResultActivity.class,
                "/order/mallList", MallOrderActivity.class, "/order/mallDetail", MallOrderDetailActivity.class,
                "/order/tradeSuccess", TradeSuccessActivity.class, "/order/service", OrderServiceImpl.class);
        add("/pay/service", PayServiceImpl.class);
        add("/user/address", AddressActivity.class, "/user/address/add_edit", AddEditAddressActivity.class,
                "/user/service", UserServiceImpl.class);
    }

    /**
     * Adds one route group: pairs of path and class, all paths with the same first segment (the
     * group). A class that is an IProvider is routed as a provider, any other as an activity.
     */
    private static void add(Object... pathsAndClasses) {
        ARouter.getInstance().addRouteGroup(atlas -> {
            for (int i = 0; i < pathsAndClasses.length; i += 2) {
                String path = (String) pathsAndClasses[i];
                Class<?> destination = (Class<?>) pathsAndClasses[i + 1];
                RouteType type = IProvider.class.isAssignableFrom(destination) ? RouteType.PROVIDER : RouteType.ACTIVITY;
                atlas.put(path, RouteMeta.build(type, destination, path, path.split("/")[1], -1, Integer.MIN_VALUE));
            }
        });
    }
}
