/*
 * Shows an update prompt built from a CheckUpdateBean and either installs an APK already on disk
 * or hands the download to the system DownloadManager. onCreate binds the views, registers with
 * EventBus and calls init, which works out the APK name and URL, checks the path saved under
 * "update_apk_path" and sets up the buttons. Pressing update enqueues a download and keeps its id.
 * When a success UpdateMessage with the same id arrives on the main thread, init runs again and
 * the button switches to install. init dereferences the bean, so setCheckUpdateBean has to be
 * called before the dialog is first shown.
 */
package com.ixrito.com.feng.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixrito.com.R;
import com.ixrito.com.feng.model.CheckUpdateBean;
import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.FileUtils;
import com.ixrito.common.utils.ScreenUtils;
import com.ixrito.common.utils.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：检查更新Dialog
 */
public class UpdateDialog extends Dialog {

    @BindView(R.id.update_tv_title)
    TextView updateTvTitle;
    @BindView(R.id.update_tv_content)
    TextView updateTvContent;
    @BindView(R.id.update_btn_cancel)
    Button updateBtnCancel;
    @BindView(R.id.update_btn_update)
    Button updateBtnUpdate;

    private Context mContext;
    private CheckUpdateBean mCheckUpdateBean;
    private DownloadManager downloadManager;
    private String apkDownloadPath;
    private String apkName;
    private String apkInstallPath;
    /**
     * Id returned by enqueue. It filters incoming UpdateMessages so only this dialog's download
     * refreshes it, and cancel uses it to remove an unfinished download.
     */
    private long downloadId;
    /**
     * Set by checkDownload in init; true makes the update button install instead of download.
     */
    private boolean isExist;

    public UpdateDialog(Context context) {
        super(context, R.style.custom_dialog2);
        mContext = context;
    }

    public UpdateDialog setCheckUpdateBean(CheckUpdateBean checkUpdateBean){
        mCheckUpdateBean = checkUpdateBean;

        // Before onCreate the views are still unbound, so init is re-run here only when the dialog
        // is already on screen; otherwise onCreate calls it.
        if (updateBtnCancel != null && isShowing()) {
            init();
        }

        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ButterKnife.bind(this);
        // Registration is what lets onUpdateMessage receive events; dismiss unregisters.
        EventBus.getDefault().register(this);

        // Back presses and outside taps no longer close the dialog, so it leaves through the
        // cancel button's dismiss.
        setCancelable(false);

        init();
    }

    private void init() {
        // Must run before checkDownload, which compares the saved file's name with apkName.
        getPathAndApkName();

        isExist = checkDownload(SPUtils.getString("update_apk_path",""));

        // "2" marks a forced update: the cancel button is hidden and the update button is widened
        // to 156dp, leaving update as the only choice.
        if ("2".equals(mCheckUpdateBean.getNeedUpdate())){
            updateBtnCancel.setVisibility(View.GONE);
            updateBtnUpdate.getLayoutParams().width = ScreenUtils.dp2px(156.0F);
            updateBtnUpdate.requestLayout();
        }

        // For example, a saved path whose file matches apkName gives "安装" and a tap installs;
        // otherwise the button reads "立即更新" and a tap downloads.
        updateBtnUpdate.setText(isExist? "安装":"立即更新");
        updateBtnUpdate.setEnabled(true);
        updateBtnCancel.setText("暂不更新");

        updateTvContent.setText(mCheckUpdateBean.getUpdateNote());
    }

    @OnClick({R.id.update_btn_cancel, R.id.update_btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.update_btn_cancel:
                // Stores the skip as "<appVersion>:<yyyy-MM-dd>", e.g. version "1.2.0" gives
                // "1.2.0:" followed by today's date.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                String date = format.format(new Date());
                SPUtils.setString("update_version_and_date",mCheckUpdateBean.getAppVersion() + ":" + date);
                dismiss();
                break;
            case R.id.update_btn_update:
                update();
                break;
        }
    }

    private void update() {
        // A matching file found by checkDownload is installed directly, with no second download.
        if (isExist){
            Util.installApk(mContext,apkInstallPath);
            return;
        }

        // Disabling the button stops a second enqueue for this dialog; the cancel button now reads
        // "最小化" but still runs the cancel branch.
        updateBtnUpdate.setEnabled(false);
        updateBtnUpdate.setText("下载中...");
        updateBtnCancel.setText("最小化");
        Uri uri = Uri.parse(apkDownloadPath);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file lands in the app's external files dir under download/apk, the folder
        // checkDownload deletes when the saved path is not usable.
        request.setDestinationInExternalFilesDir(mContext, "download/apk", apkName);
        request.setTitle("下载更新");
        request.setDescription("示例应用正在下载...");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();//允许MediaScanner扫描到这次下载

        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);

        long id = downloadManager.enqueue(request);
        // The id is also posted in an UpdateMessage with isSuccess false; this dialog's own
        // handler ignores that message because isSuccess is false.
        downloadId = id;

        // 发送消息
        EventBus.getDefault().post(new UpdateMessage(downloadId));
    }

    /**
     * 下载完成后刷新按钮状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessage(UpdateMessage updateMessage){
        // Both checks are needed: the start message from update has isSuccess false, and ids from
        // other downloads must not refresh this dialog.
        if (updateMessage.isSuccess && updateMessage.downloadId == downloadId){
            init();
        }
    }

    /**
     * 检查是否已存在安装包，不存在则清理下载目录
     */
    private boolean checkDownload(String apkPath) {
        // No saved path means nothing was downloaded yet, and the folder is left untouched.
        if (Util.isEmpty(apkPath)){
            return false;
        }

        File mPicture = new File(apkPath);
        // For example, a saved ".../download/apk/app_12.apk" with apkName "app_12.apk" is reused.
        // A leftover file from an older version has a different name, so it is rejected.
        if (mPicture.exists() && mPicture.length() != 0 
                && apkName.equals(getNameFromUrl(apkPath))){
            // 已下载更新包
            apkInstallPath = apkPath;
            return true;
        } else {
            // Deletes the whole download/apk folder through FileUtils, so an empty, missing or
            // outdated file is not reused.
            FileUtils.deleteDir(new File(mContext.getExternalFilesDir("") + "/download/apk"));
            return false;
        }
    }

    @Override
    public void cancel() {
        // getUriForDownloadedFile is null until a download succeeds, so only an unfinished
        // download is removed and a finished APK stays on disk.
        if (downloadManager.getUriForDownloadedFile(downloadId) == null){
            downloadManager.remove(downloadId);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }

    public String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 获取下载apk名字路径
     */
    public void getPathAndApkName() {
        // A URL ending in ".apk" is used as is, and its last path segment becomes the file name.
        if (mCheckUpdateBean.getUpdateUrl().endsWith(".apk")){
            apkName = getNameFromUrl(mCheckUpdateBean.getUpdateUrl());
            apkDownloadPath = mCheckUpdateBean.getUpdateUrl();
        } else {
            String tmpStr = mCheckUpdateBean.getAppVersion();
            // For example, version "1.2.3" gives "fnyx_123_<channel>.apk". The next line appends
            // this name to the URL with no separator, so the URL is treated as a folder prefix.
            apkName = "fnyx_" + tmpStr.replaceAll("\\.", "")
                    + "_" + Util.getChannelName(mContext) + ".apk";
            apkDownloadPath = mCheckUpdateBean.getUpdateUrl() + apkName;
        }
    }
}
