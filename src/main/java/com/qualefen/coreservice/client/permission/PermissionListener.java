/*
 * Activity, crash, not-responding and process events from the core service, delivered on a looper
 * thread. Every method does nothing by default; override the ones of interest.
 */
package com.qualefen.coreservice.client.permission;

import android.content.Intent;

public class PermissionListener {

    public void activityStarting(Intent intent, String pkg) {
    }

    public void activityResuming(String pkg) {
    }

    public void appCrashed(String processName, int pid, String shortMsg, String longMsg,
            long timeMillis, String stackTrace) {
    }

    public void appEarlyNotResponding(String processName, int pid, String annotation) {
    }

    public void appNotResponding(String processName, int pid, String processStats) {
    }

    public void systemNotResponding(String msg) {
    }

    public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
    }

    public void onProcessDied(int pid, int uid) {
    }
}
