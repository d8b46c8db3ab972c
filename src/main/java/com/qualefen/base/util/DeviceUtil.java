/*
 * Device figures for the CPU/memory sampler: free and total size of a file system in megabytes, and
 * the memory use of a process.
 */
package com.qualefen.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.StatFs;

public class DeviceUtil {
    private static final long MEGABYTE = 1024L * 1024L;

    public static int getAvailableSize(StatFs statFs) {
        return (int) (statFs.getAvailableBytes() / MEGABYTE);
    }

    public static int getTotalSize(StatFs statFs) {
        return (int) (statFs.getTotalBytes() / MEGABYTE);
    }

    /**
     * @return the memory figures of process {@code pid} (getTotalPss in kB); an empty record, whose
     * PSS is 0, when the system gives none
     */
    public static Debug.MemoryInfo getAppMemory(Context context, int pid) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Debug.MemoryInfo[] infos = manager.getProcessMemoryInfo(new int[]{pid});
        return infos != null && infos.length > 0 ? infos[0] : new Debug.MemoryInfo();
    }
}
