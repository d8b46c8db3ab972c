/*
 * String helpers of the analytics cache. ProcessHelper gives the name of the running process in a
 * form that is safe inside a file name.
 */
package com.qualefen.base.analytics.utils;

import java.io.File;
import java.nio.charset.StandardCharsets;

public class StringUtil {

    public static class ProcessHelper {
        private static String sProcessName;

        /**
         * @return the process name from /proc/self/cmdline, every character other than letters,
         * digits, '.', '_' and '-' turned into '_' (e.g. "com.app:remote" gives "com.app_remote");
         * "unknown" when it can't be read
         */
        public static synchronized String getProcessName() {
            if (sProcessName == null) {
                sProcessName = readProcessName().replaceAll("[^A-Za-z0-9._-]", "_");
            }
            return sProcessName;
        }

        private static String readProcessName() {
            byte[] cmdline = KFile.readBuffer(new File("/proc/self/cmdline"));
            if (cmdline == null) {
                return "unknown";
            }
            // The arguments are separated by NUL bytes; the first one is the process name.
            int end = 0;
            while (end < cmdline.length && cmdline[end] != 0) {
                end++;
            }
            String name = new String(cmdline, 0, end, StandardCharsets.UTF_8).trim();
            return name.isEmpty() ? "unknown" : name;
        }
    }
}
