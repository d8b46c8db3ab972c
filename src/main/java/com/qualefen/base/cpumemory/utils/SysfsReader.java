/*
 * Reads the sysfs files of the temperature and frequency readers. The sysfs root is the Java system
 * property "qualefen.sysfs.root", "/sys" when unset.
 */
package com.qualefen.base.cpumemory.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class SysfsReader {
    static final String ROOT_PROPERTY = "qualefen.sysfs.root";

    static File root() {
        return new File(System.getProperty(ROOT_PROPERTY, "/sys"));
    }

    /**
     * @return the entries of {@code dir} whose whole name matches {@code nameRegex}, in numeric
     * order of their names ("cpu2" before "cpu10"); empty when the directory can't be listed
     */
    static List<File> list(File dir, String nameRegex) {
        List<File> result = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) {
            return result;
        }
        for (File file : files) {
            if (file.getName().matches(nameRegex)) {
                result.add(file);
            }
        }
        Collections.sort(result, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Shorter names first, so names that differ only in their number sort numerically.
                int byLength = Integer.compare(a.getName().length(), b.getName().length());
                return byLength != 0 ? byLength : a.getName().compareTo(b.getName());
            }
        });
        return result;
    }

    /**
     * @return the trimmed first line of the file, or null when it can't be read or is blank
     */
    static String readFirstLine(File file) {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null || line.trim().isEmpty() ? null : line.trim();
        } catch (IOException e) {
            return null;
        }
    }
}
