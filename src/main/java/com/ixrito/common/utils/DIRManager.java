/*
 * Returns directory paths as strings: the app's cache and internal files directories, each created
 * first if absent, and the shared external DCIM directory, which is returned without any attempt
 * to create it.
 */
package com.ixrito.common.utils;

import android.os.Environment;

import com.ixrito.common.base.Config;

import java.io.File;

public class DIRManager {

    public static String cache() {
        String path = Config.mContext.getCacheDir().getPath();
        File dir = new File(path);
        dir.mkdirs();
        return path;
    }

    public static String picture() {
        String path = Config.mContext.getFilesDir().getPath();
        File dir = new File(path);
        dir.mkdirs();
        return path;
    }

    public static String dcim() {
        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
        ).getAbsolutePath();

        return path;
    }


}
