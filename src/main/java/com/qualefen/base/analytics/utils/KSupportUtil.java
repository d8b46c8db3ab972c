/*
 * Helpers of the analytics cache: whether a network is up, and the cache sub-directory of the app,
 * created on demand or only looked up.
 */
package com.qualefen.base.analytics.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

public class KSupportUtil {

    /**
     * @return whether the active network is connected
     */
    public static boolean isNetworkActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * @return the directory {@code name} under the app's cache directory, created if missing; null
     * when it can't be created
     */
    public static File getExistOrCreate_CACHE_DIR(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        dir.mkdirs();
        return dir.isDirectory() ? dir : null;
    }

    /**
     * @return the directory {@code name} under the app's cache directory, or null when it is absent
     */
    public static File getExisted_CACHE_DIR(Context context, String name) {
        File dir = new File(context.getCacheDir(), name);
        return dir.isDirectory() ? dir : null;
    }
}
