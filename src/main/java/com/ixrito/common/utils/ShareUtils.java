package com.ixrito.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares pictures (and a text) to a WeChat chat or to WeChat favourites.
 */
public class ShareUtils {

    public static void shareWeiXin(Context context, List<File> files, String text) {
        share(context, "com.tencent.mm.ui.tools.ShareImgUI", files, text);
    }

    public static void shareWeiXinFavorite(Context context, List<File> files, String text) {
        share(context, "com.tencent.mm.ui.tools.AddFavoriteUI", files, text);
    }

    private static void share(Context context, String activity, List<File> files, String text) {
        if (!AndroidUtils.isWeixinAvilible(context)) {
            ToastUtils.show("请安装微信");
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(Util.fileUri(context, file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(new ComponentName("com.tencent.mm", activity));
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            LogUtils.e(e);
            ToastUtils.show("分享失败");
        }
    }
}
