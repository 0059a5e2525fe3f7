/*
 * Keeps one process-wide LoadingBuilder that lazily creates and caches a single LoadingDialog,
 * which showLoading and dismissLoading then show and hide.
 */
package com.ixrito.common.dialog;

import android.content.Context;

import com.ixrito.common.R;
import com.ixrito.common.view.LoadingDialog;

public class LoadingBuilder {

    private static LoadingBuilder mLoadingBuilder = new LoadingBuilder();

    public static LoadingBuilder getLoadingBuilder() {
        return mLoadingBuilder;
    }

    private LoadingDialog mLoadingDialog;

    /**
     * The first context passed builds the dialog, and that dialog is reused for every later call
     * until clear(). Touch-outside cancelling and the wait text are reapplied on each call.
     */
    public LoadingDialog getLoadingDialog(Context context) {

        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context,R.style.custom_dialog2);
        }
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setLoadingStr("请稍后...");
        return mLoadingDialog;
    }

    /**
     * Needs getLoadingDialog since the last clear(); otherwise mLoadingDialog is null.
     */
    public void showLoading () {
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        mLoadingDialog.dismiss();
    }

    public void clear() {
        mLoadingDialog = null;
    }
}
