package com.ixrito.common.diskcache;

import com.ixrito.common.base.Config;
import com.ixrito.common.utils.IOUtils;
import com.ixrito.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps responses on disk, one file per key under the app's cache folder "disk_cache".
 */
public class DiskCacheLoader {

    private static DiskCacheLoader sInstance;

    private final File mDir;

    private DiskCacheLoader() {
        mDir = new File(Config.mContext.getCacheDir(), "disk_cache");
    }

    public static synchronized DiskCacheLoader getInstance() {
        if (sInstance == null) {
            sInstance = new DiskCacheLoader();
        }
        return sInstance;
    }

    /**
     * Stores data under key, replacing what was there. A failed write leaves no file behind.
     */
    public synchronized void put(String key, byte[] data) {
        if (!mDir.exists() && !mDir.mkdirs()) {
            return;
        }
        File file = new File(mDir, key.replaceAll("[^\\w.-]", "_"));
        try {
            // byteArray2OS closes the stream and reports a failed write.
            if (!IOUtils.byteArray2OS(data, new FileOutputStream(file))) {
                file.delete();
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
    }
}
