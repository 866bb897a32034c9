/*
 * Reports and clears the app's internal and external cache directories. getCacheSize walks both
 * trees recursively, adds up the file lengths and formats the total for display. deleteCache
 * empties both directories but keeps the directories themselves.
 */
package com.yh.extra.util;

import android.content.Context;
import android.text.format.Formatter;

import com.yh.extra.LCApplication;

import java.io.File;

public class CacheUtil {

    public static String getCacheSize() {
        Context context = LCApplication.getContext();
        long size = 0;
        // getExternalCacheDir can be null when external storage is unavailable; size() counts that
        // as 0.
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            size += size(dir);
        }
        return Formatter.formatFileSize(context, size);
    }

    public static void deleteCache() {
        Context context = LCApplication.getContext();
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            // Only the directory's children are deleted, so the cache directories stay in place
            // for later writes.
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    delete(file);
                }
            }
        }
    }

    private static long size(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles returns null for a plain file (and for an unreadable directory), so its own
        // length is used.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += size(child);
        }
        return size;
    }

    /**
     * Depth-first: File.delete fails on a non-empty directory, so the children are removed before
     * the parent. Failures are ignored.
     */
    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        file.delete();
    }
}
