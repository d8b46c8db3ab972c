/*
 * Writes one cache file and reads a whole file back into memory.
 */
package com.qualefen.base.analytics.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KFile {

    /**
     * Writes {@code data} to {@code dirPath/fileName}, replacing any file of that name.
     */
    public boolean saveCacheFile(String dirPath, String fileName, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(dirPath, fileName))) {
            out.write(data);
        }
        return true;
    }

    /**
     * @return the file's bytes, or null when it can't be read
     */
    public static byte[] readBuffer(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
