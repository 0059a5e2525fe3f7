/*
 * Fetches the picture at url through Glide on a new thread and saves it through
 * ImageUtils.save2Album. It then posts a toast on the main thread that says whether the save
 * worked.
 */
package com.ixrito.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Downloads a picture and saves it to the gallery, then says so in a toast.
 */
public class ImageSaveUtils {

    public static void onSave(String url, Context context) {
        // The thread holds the application context, not the caller's screen.
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File file = null;
            try {
                // submit().get() blocks until the download ends, which is why this runs off the
                // main thread.
                Bitmap bitmap = Glide.with(app).asBitmap().load(url).submit().get();
                file = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, 100, false);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            boolean saved = file != null;
            main.post(() -> ToastUtils.show(saved ? "保存成功" : "保存失败"));
        }).start();
    }
}
