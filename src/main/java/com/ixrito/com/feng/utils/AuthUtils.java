/*
 * Runs the pdd authorization check against the server and acts on the answer. An already
 * authorized user only gets a stored flag. Otherwise the user is sent to the installed app through
 * OpenAppUtils, or to WebActivity when the app is missing. The optional OnAuthResult hears "post"
 * once a page has been opened and "error" when the request fails.
 */
package com.ixrito.com.feng.utils;

import android.content.Context;
import android.content.Intent;

import com.ixrito.com.feng.web.WebActivity;
import com.ixrito.common.model.AuthPddInfo;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxLifecycle;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.AndroidUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.UserInfoUtils;

public class AuthUtils {

    public static void pddAuth(RxLifecycle rxLifecycle) {
        // Same flow with no result callback.
        pddAuth(rxLifecycle, null);
    }

    public static void pddAuth(RxLifecycle rxLifecycle, OnAuthResult onAuthResult) {
        Context context = RxUtils.getContext(rxLifecycle);

        // The context comes from the lifecycle through RxUtils. With no lifecycle or context, no
        // request is sent and no callback fires.
        if (rxLifecycle == null || context == null) {
            return;
        }

        // The raw response string is parsed into AuthPddInfo, and the result arrives on the
        // schedulers set by rxSchedulerHelper.
        HttpOptions
                .url("https://api.example/api/userserver/user/app/pddAuthorization")
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, AuthPddInfo.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<AuthPddInfo>(rxLifecycle, true) {
                    @Override
                    public void onNext(AuthPddInfo authPddInfo) {
                        // Called first so the observer's loading state is closed whichever branch
                        // follows.
                        dismissLoading();

                        // An authorized user only gets the flag "1"; the callback is not called on
                        // this path.
                        if (authPddInfo.isHasAuthorization()) {
                            // 已经授权
                            UserInfoUtils.setHasAuthPdd("1");
                        } else {
                            // 没有授权
                            if (AndroidUtils.checkHasInstalledApp(context, "com.xunmeng.pinduoduo")) {
                                // 已经安装了拼多多
                                OpenAppUtils.openPDD(context, authPddInfo.getMobileUrl());
                            } else {
                                // 未安装  网页授权
                                Intent intent = new Intent(context, WebActivity.class);
                                // Without the app, WebActivity opens the web authorization address
                                // passed in the "url" extra.
                                intent.putExtra("url", authPddInfo.getUrl());
                                context.startActivity(intent);
                            }
                            // "post" means an authorization page was opened, not that the user
                            // finished authorizing.
                            if (onAuthResult != null) {
                                onAuthResult.onResult("post");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs before the callback receives
                        // "error".
                        super.onError(e);
                        if (onAuthResult != null) {
                            onAuthResult.onResult("error");
                        }
                    }
                });
    }

    public interface OnAuthResult {
        /**
         * post = 已发起授权
         * error = 请求错误
         *
         * @param result
         */
        void onResult(String result);
    }

}
