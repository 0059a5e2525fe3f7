package com.ixrito.common.utils;

import java.io.File;
import java.io.IOException;

/**
 * Creating and deleting files and folders.
 */
public class FileUtils {

    /** The file name in dir, with dir and an empty file created if missing. */
    public static File createFile(String dir, String name) {
        File folder = new File(dir);
        folder.mkdirs();
        File file = new File(folder, name);
        try {
            file.createNewFile();
        } catch (IOException e) {
            LogUtils.e(e);
        }
        return file;
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left. */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }
}
