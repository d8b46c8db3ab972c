/*
 * Debug logging of the base package. debuggable() follows the log level of the "OrionBase" tag
 * (adb shell setprop log.tag.OrionBase DEBUG turns it on).
 */
package com.qualefen.base.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "OrionBase";

    public static boolean debuggable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg, Throwable throwable) {
        Log.d(TAG, msg, throwable);
    }
}
