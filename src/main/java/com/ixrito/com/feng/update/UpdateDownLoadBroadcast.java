/*
 * Listens for DownloadManager completion broadcasts and acts only on the one download id given at
 * construction. When that download produced a file, it saves the file path under "update_apk_path"
 * and posts a success UpdateMessage so an open UpdateDialog switches to install. It then starts
 * installation.
 */
package com.ixrito.com.feng.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixrito.common.sharepreferences.SPUtils;
import com.ixrito.common.utils.LogUtils;
import com.ixrito.common.utils.UriUtils;
import com.ixrito.common.utils.Util;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UpdateDownLoadBroadcast extends BroadcastReceiver {

    private long downloadId;

    public UpdateDownLoadBroadcast(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // -1 is used when the extra is missing. The next check also rejects a stored id of -1,
            // so a missing extra never matches.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            //如果下载的广播是当前广播的下载的文件
            if (downloadId == completeDownLoadId && downloadId != -1){
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Uri uri = downloadManager.getUriForDownloadedFile(downloadId);

                // Null when the download did not succeed; then nothing is saved, posted or
                // installed.
                if (uri != null) {
                    File apkFile = UriUtils.uri2File(uri);
                    SPUtils.setString("update_apk_path", apkFile.getPath());
                
                    LogUtils.w("广播监听下载完成，APK存储路径为 ：" + apkFile.getPath());
                    EventBus.getDefault().post(new UpdateMessage(true,completeDownLoadId));
                    Util.installApk(context, apkFile.getPath());
                }
            }
        }
    }
}
