package com.ixrito.common.utils;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writing bytes and images to a path, and telling the gallery about new files.
 */
public class SDUtils {

    /** Writes bytes to path, creating its folder; false when it fails. */
    public static boolean save(String path, byte[] bytes) {
        try (OutputStream out = open(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        }
    }

    /** Writes the bitmap to path, as JPEG for a .jpg/.jpeg path and PNG otherwise. */
    public static boolean save(String path, Bitmap bitmap) {
        String lower = path.toLowerCase();
        Bitmap.CompressFormat format = lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (OutputStream out = open(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            LogUtils.e(e);
            return false;
        }
    }

    /** Lets the media scanner add the file, so that the gallery shows it. */
    public static void fileScan(String path) {
        MediaScannerConnection.scanFile(Util.getContext(), new String[]{path}, null, null);
    }

    private static OutputStream open(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new FileOutputStream(file);
    }
}
