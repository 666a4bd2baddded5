/*
 * Recursively sums file sizes under the internal and external cache folders and formats the total,
 * or deletes everything inside both folders while keeping the folders themselves. Both walks
 * tolerate a missing external cache (null) and folders that cannot be listed.
 */
package main.java.com.yunmo.commonlib.utils.system;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders: their size and clearing them.
 */
public final class CleanDataUtils {

    /** The size of the internal and external cache, e.g. "12.34kb" or "1.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // getExternalCacheDir may be null, which folderSize counts as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static boolean clearAllCache(Context context) {
        boolean cleared = deleteContents(context.getCacheDir());
        // The external cache is cleared even when the internal one failed, because the call comes
        // before &&. The result is true only if every entry in both folders was deleted.
        return deleteContents(context.getExternalCacheDir()) && cleared;
    }

    /**
     * Units step by 1024: 12,636 bytes gives 12.34kb and 1,258,291 bytes gives 1.20MB. Locale.US
     * keeps the decimal separator a dot.
     */
    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fkb", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a folder that cannot be read, and such a folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        boolean ok = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied first because File.delete fails on a non-empty folder; a
                // plain file lists no children and is deleted directly. One failure makes ok false
                // for good, but the loop still tries every other entry.
                ok &= deleteContents(child) && child.delete();
            }
        }
        return ok;
    }
}
