/*
 * Stand-in for the device's per-process memory figures: on the robot the system answers
 * ActivityManager.getProcessMemoryInfo, under Robolectric nothing does. This Robolectric shadow of
 * ActivityManager (Robolectric's own ShadowActivityManager for everything else) is registered for
 * the tests and the example with shadows= in robolectric.properties. For each pid it gives a
 * Debug.MemoryInfo whose getTotalPss() is that process's real PSS in kB on this machine, read from
 * the Pss: line of /proc/<pid>/smaps_rollup; a process that is gone or unreadable gives an empty
 * record.
 */
package com.qualefen.stubs;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

@Implements(ActivityManager.class)
public class ActivityManagerStub extends ShadowActivityManager {
    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].otherPss = pss(pids[i]);
        }
        return infos;
    }

    private static int pss(int pid) {
        try {
            for (String line : Files.readAllLines(Paths.get("/proc/" + pid + "/smaps_rollup"))) {
                if (line.startsWith("Pss:")) {
                    return Integer.parseInt(line.replaceAll("\\D", ""));
                }
            }
        } catch (IOException | RuntimeException e) {
            // the process is gone or unreadable: an empty record
        }
        return 0;
    }
}
