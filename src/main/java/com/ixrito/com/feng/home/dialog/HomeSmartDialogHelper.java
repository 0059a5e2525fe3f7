/*
 * Process-wide singleton that remembers at most one shown dialog through a weak reference. isShow
 * and clearShowDialog read and reset that slot; showMultipleLinkDialog opens its own dialog and
 * registers it there.
 */
package com.ixrito.com.feng.home.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.ixrito.common.utils.Util;

import java.lang.ref.WeakReference;

public class HomeSmartDialogHelper {

    private static class InstanceHelper{
        /**
         * The holder class creates the instance on the first getInstance call, and class loading
         * makes that creation happen once.
         */
        private static final HomeSmartDialogHelper INSTANCE = new HomeSmartDialogHelper();
    }

    public static HomeSmartDialogHelper getInstance(){
        return InstanceHelper.INSTANCE;
    }

    /**
     * A weak reference, so get can return null once the dialog is unreachable elsewhere.
     */
    private WeakReference<Dialog> currentShowDialog = null;


    public Dialog getCurrentShowDialog() {
        return currentShowDialog!=null?currentShowDialog.get():null;
    }

    public void setCurrentShowDialog(Dialog currentShowDialog) {
        if (currentShowDialog != null) {
            this.currentShowDialog = new WeakReference<>(currentShowDialog);
        } else {
            this.currentShowDialog = null;
        }
    }

    /**
     * Dialog显示状态
     */
    public static boolean isShow() {
        // A registered dialog that is no longer showing is dropped.
        Dialog currentShowDialog = getInstance().getCurrentShowDialog();
        if (currentShowDialog != null) {
            if (currentShowDialog.isShowing()) {
                return true;
            }
            getInstance().setCurrentShowDialog(null);
        }
        return false;
    }

    /**
     * 清除Dialog显示
     */
    public static void clearShowDialog() {
        Dialog currentShowDialog = getInstance().getCurrentShowDialog();
        if (currentShowDialog != null && currentShowDialog.isShowing()) {
            currentShowDialog.dismiss();
        }
        // The slot is cleared whether or not a dialog was dismissed.
        getInstance().setCurrentShowDialog(null);
    }

    /**
     * 设置显示Dialog
     */
    public static void setShowDialog(Dialog currentShowDialog) {
        getInstance().setCurrentShowDialog(currentShowDialog);
    }




    /**
     * Nulled by its own dismiss listener.
     */
    private MultipleLinkDialog multipleLinkDialog;

    public void showMultipleLinkDialog(Activity mContext,String content){
        // Ignores repeat calls while the dialog is visible.
        if(multipleLinkDialog!=null&&multipleLinkDialog.isShowing()){
            return;
        }
        Util.copyText(mContext,content);
        multipleLinkDialog = new MultipleLinkDialog(mContext,content);
        // Captured so the listener compares identity against the dialog it was attached to.
        final MultipleLinkDialog shownDialog = multipleLinkDialog;
        multipleLinkDialog.setOnDismissListener(dialog -> {
            // A newer link dialog has taken over the field and the shared slot, so leave both.
            if(multipleLinkDialog != shownDialog) {
                return;
            }
            if(!shownDialog.isChangeLink()) {
                //取消转链的情况下清除dialog
                HomeSmartDialogHelper.clearShowDialog();
            }
            multipleLinkDialog = null;
        });
        multipleLinkDialog.show();
        // Registered after show, so isShow sees it as showing.
        HomeSmartDialogHelper.setShowDialog(multipleLinkDialog);
    }


}
