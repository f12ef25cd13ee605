package com.renterix.core.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtil {

    /**
     * The total size in bytes of the files under dir, 0 for a missing folder.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * Bytes as B, KB, MB or GB with up to two decimals, e.g. 1536 gives "1.5KB".
     */
    public static String formatFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int index = 0;
        while (value >= 1024 && index < units.length - 1) {
            value /= 1024;
            index++;
        }
        return new DecimalFormat("0.##").format(value) + units[index];
    }

    /**
     * Deletes the files under dir last modified before time (ms since the epoch). Folders are
     * kept.
     */
    public static void clearCacheFolder(File dir, long time) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    clearCacheFolder(file, time);
                } else if (file.lastModified() < time) {
                    file.delete();
                }
            }
        }
    }
}
