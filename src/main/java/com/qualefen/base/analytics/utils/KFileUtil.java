/*
 * Deletes a folder with everything in it, or a single file.
 */
package com.qualefen.base.analytics.utils;

import java.io.File;

/**
 * delFolder hands the path to the recursive delete, which empties each directory depth first
 * before removing it; deleteFile returns false for a directory or a missing path.
 */
public class KFileUtil {

    public static boolean delFolder(String folderPath) {
        return delete(new File(folderPath));
    }

    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Only this entry's result is returned; a child that fails to delete leaves the directory
        // non-empty, so this then returns false.
        return file.delete();
    }
}
