/*
 * Registers the AppService implementation under the SERVICE route path, where AppHelper looks it
 * up, and forwards each call to routing or business helpers; init does nothing.
 */
package com.ixrito.com.api;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrito.com.feng.utils.ArouteUtils;
import com.ixrito.com.feng.utils.BusinessUtil;
import com.beltebex.common.arouter.ARouterUtilsKt;
import com.beltebex.common.utils.text.TextUtils;

import kotlin.Unit;

@Route(path = AppRouterTable.SERVICE)
public class AppServiceImpl implements AppService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void toMain(String toIndex) {
        ARouterUtilsKt.startRouter(AppRouterTable.APP_MAIN, postcard -> {
            // An empty toIndex is sent as "0", so the main screen always gets a value; for example
            // toMain("") passes "0" and toMain("2") passes "2".
            postcard.withString("toIndex", TextUtils.isEmpty(toIndex) ? "0" : toIndex);
            // The Kotlin callback must return Unit, so Unit.INSTANCE is returned after the extra
            // is set.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void toRouter(String router) {
        ArouteUtils.route(router);
    }

    @Override
    public void toCustomer(Activity activity) {
        BusinessUtil.goService(activity);
    }
}
