/*
 * Path-based file helpers: existence checks, directory creation, size lookup and formatting, the
 * app cache directory, and recursive clearing of a directory's contents.
 */
package com.example.common.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class FileUtils {

    public static boolean isFileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // An existing path that is a plain file returns false rather than being replaced.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /**
     * 文件字节数, 不存在时为 0
     */
    public static long getFileSizeForbyte(String path) {
        File file = path == null ? null : new File(path);
        // Directories and missing files both give 0, since only isFile() entries report a length.
        return file != null && file.isFile() ? file.length() : 0;
    }

    /**
     * 文件大小, 如 1.5MB
     */
    public static String getFileSize(String path) {
        return formatSize(getFileSizeForbyte(path));
    }

    public static String formatSize(long size) {
        // Locale.US keeps the decimal point a dot. For example, 1536 bytes gives "1.5KB" and 500
        // gives "500.0B".
        if (size < 1024) return size + ".0B";
        if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024.0);
        if (size < 1024 * 1024 * 1024) return String.format(Locale.US, "%.1fMB", size / 1024.0 / 1024.0);
        return String.format(Locale.US, "%.1fGB", size / 1024.0 / 1024.0 / 1024.0);
    }

    /**
     * 应用缓存目录, external 为 true 时取外部缓存目录(没有时用内部的)
     */
    public static File getCacheFile(Context context, boolean external) {
        // Falls back to the internal cache when external is false or getExternalCacheDir() returns
        // null.
        File dir = external ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 删除目录下的全部内容(目录本身保留), 全部删掉时返回 true
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) return true;
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // A subdirectory is removed only after its own contents are, and && skips that
                // delete if emptying it failed. The &= keeps going through the remaining entries
                // after any failure.
                if (f.isDirectory()) ok &= deleteDir(f) && f.delete();
                else ok &= f.delete();
            }
        }
        return ok;
    }
}
