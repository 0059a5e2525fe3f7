/*
 * Watches the clipboard while an eligible screen is in front and turns pasted text into a prompt
 * dialog. globalPopup reads the clipboard on the UI thread, waits 300 ms, and reads it again from
 * whichever activity is current by then. Depending on the text, it either opens the multi-link
 * dialog or calls smartSearch. smartSearch posts the text to the search service and, depending on
 * the reply, shows an activity, product or plain-search dialog, which it records with
 * HomeSmartDialogHelper. The static isRequesting flag lets only one search run at a time, and
 * canPopup keeps the launch, welcome, main and similar screens out.
 */
package com.ixrito.com.app.global.popup;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.ixrito.com.R;
import com.ixrito.com.app.MainActivityFN;
import com.ixrito.com.app.MainApplication;
import com.ixrito.com.app.MyLoadActivity;
import com.ixrito.com.app.push.UmengLaunchActivity;
import com.ixrito.com.app.wakeup.WakeUpActivity;
import com.ixrito.com.app.welcome_activity.WelcomeActivity;
import com.ixrito.com.feng.home.dialog.HomeSmartDialogHelper;
import com.ixrito.com.feng.home.dialog.HomeSmartSearchGoodsDialog;
import com.ixrito.com.feng.home.dialog.SmartSearchDialog;
import com.ixrito.com.feng.mine.changelink.ChangeLinkActivity;
import com.ixrito.com.feng.model.SmartSearchBean;
import com.ixrito.common.base.base.FNBaseActivity;
import com.ixrito.common.network.HttpOptions;
import com.ixrito.common.rx.BaseObserver;
import com.ixrito.common.rx.RxUtils;
import com.ixrito.common.utils.JSONUtils;
import com.ixrito.common.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class GlobalPopupHelper {

    /**
     * True while a smart search request is in flight; smartSearch sets it, and both onNext and
     * onError clear it.
     */
    private static boolean isRequesting;

    /**
     * 程序在前台身 检查粘贴板
     */
    public static void globalPopup(Activity activity) {
        // Nothing happens while HomeSmartDialogHelper reports a dialog already showing.
        if (HomeSmartDialogHelper.isShow()) return;
        if (activity != null && !activity.isDestroyed()) {
            // Posting to the decor view defers the clipboard read until the window's queued work
            // has run.
            activity.getWindow().getDecorView().post(() -> {
                String pasteString = "";
                // The clipboard is read only when Util.isAgree() holds; otherwise the string stays
                // empty and nothing further happens.
                if (Util.isAgree()) pasteString = getPasteString(activity);
                if (!Util.isEmpty(pasteString)) {
                    // The first read only decides whether to continue; after 300 ms the text is
                    // read again from the activity current at that moment, since the front screen
                    // may have changed.
                    Observable.timer(300, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                Activity nAct = MainApplication.currentActivity();
                                String newPasteStr = GlobalPopupHelper.getPasteString(nAct);
                                if (!Util.isEmpty(newPasteStr)) {
                                    // Text with more than one http, such as two pasted links, goes
                                    // to the multi-link dialog; text with zero or one goes to the
                                    // server search.
                                    if (Util.times(newPasteStr, "http") > 1) {
                                        HomeSmartDialogHelper.getInstance()
                                                .showMultipleLinkDialog(nAct, newPasteStr);
                                    } else {
                                        smartSearch(newPasteStr);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Returns the text of the first clipboard item, or null. Reading clears the application's
     * global popup flag as a side effect, and MainActivityFN clears the flag too without reading.
     */
    public static String getPasteString(Activity activity) {
        if (activity instanceof FNBaseActivity && canPopup(activity)) {
            MainApplication.getInstance().setGlobalPopup(false);
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                ClipData clipData = clipboard.getPrimaryClip();
                if (clipData != null && clipData.getItemCount() > 0) {
                    CharSequence content = clipData.getItemAt(0).getText();
                    if (!Util.isEmpty(content)) {
                        CharSequence description = clipData.getDescription().getLabel();
                        // A clip whose label equals this app's package name is ignored, so text
                        // labelled by the app itself does not prompt again; an unlabelled clip
                        // passes.
                        if (!Util.isEmpty(content) && (Util.isEmpty(description) || !activity.getPackageName().contentEquals(description))) {
                            return content.toString();
                        }
                    }
                }
            }
        } else if (activity instanceof MainActivityFN) {
            MainApplication.getInstance().setGlobalPopup(false);
        }
        return null;
    }


    /**
     * False for the main, link-change, push launch, wake-up, welcome and load screens; any other
     * activity, including null, passes.
     */
    public static boolean canPopup(Activity activity) {
        return !(activity instanceof MainActivityFN)
                && !(activity instanceof ChangeLinkActivity)
                && !(activity instanceof UmengLaunchActivity)
                && !(activity instanceof WakeUpActivity)
                && !(activity instanceof WelcomeActivity)
                && !(activity instanceof MyLoadActivity)
                ;
    }

    public static void smartSearch(String word) {
        // A second call while a request is pending is dropped, not queued.
        if (isRequesting) return;
        isRequesting = true;
        HttpOptions.url("https://api.example/api/operationserver/search/smartSearch/v3")
                .params("word", word)
                .post2Observable()
                .map(s -> JSONUtils.jsonToBean(s, SmartSearchBean.class))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new BaseObserver<SmartSearchBean>(null) {
                    @Override
                    public void onNext(SmartSearchBean searchBean) {
                        isRequesting = false;
                        Activity activity = MainApplication.currentActivity();
                        // If the user has moved to an excluded screen other than main by the time
                        // the reply arrives, no dialog is shown and the helper's dialog record is
                        // cleared.
                        if (!canPopup(activity) && !(activity instanceof MainActivityFN)) {
                            HomeSmartDialogHelper.clearShowDialog();
                            return;
                        }
                        if (searchBean.isActivity()) {
                            // 活动
                            HomeSmartDialogHelper.getInstance()
                                    .showMultipleLinkDialog(activity, word);

                        } else {
                            // 商品
                            if (searchBean.isHasProduct() && searchBean.getProduct() != null) {
                                HomeSmartSearchGoodsDialog smartSearchGoodsDialog = new HomeSmartSearchGoodsDialog(activity, word, searchBean.getProduct());
                                smartSearchGoodsDialog.setOnDismissListener(dialog -> {
                                    // If the goods dialog closes because the user chose to change
                                    // the link, the record is kept; any other dismissal clears it.
                                    if (!smartSearchGoodsDialog.isChangeLink()) {
                                        HomeSmartDialogHelper.clearShowDialog();
                                    }
                                });
                                smartSearchGoodsDialog.show();
                                // Recorded with HomeSmartDialogHelper, whose isShow check at the
                                // top of globalPopup guards against further prompts.
                                HomeSmartDialogHelper.setShowDialog(smartSearchGoodsDialog);
                                Util.copyText(activity, word);
                            } else {
                                // 搜索
                                SmartSearchDialog searchDialog = new SmartSearchDialog(activity, R.style.custom_dialog2);
                                searchDialog.setPasteString(word);
                                // Any dismissal of the plain search dialog clears the record.
                                searchDialog.setOnDismissListener(dialog -> HomeSmartDialogHelper.clearShowDialog());
                                searchDialog.show();
                                HomeSmartDialogHelper.setShowDialog(searchDialog);
                                Util.copyText(activity, word);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the flag is reset so a later paste can search again, and any
                        // recorded dialog is cleared.
                        isRequesting = false;
                        HomeSmartDialogHelper.clearShowDialog();
                    }
                });
    }
}
