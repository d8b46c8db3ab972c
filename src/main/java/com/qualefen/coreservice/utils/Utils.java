/*
 * File helpers for results the service hands over as a file path: read the file's text, then
 * delete the file.
 */
package com.qualefen.coreservice.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Utils {

    private Utils() {
    }

    /**
     * @return the file's content as UTF-8 text, or null when the path is null or unreadable
     */
    public static String getFileContent(String path) {
        if (path == null) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return true if the file existed and was deleted
     */
    public static boolean removeFileFromSDCard(String path) {
        if (path == null) {
            return false;
        }
        return new File(path).delete();
    }
}
