/*
 * Reports activity and process events (starts, resumes, crashes, ANRs, foreground changes,
 * deaths) seen by the service.
 */
package com.qualefen.coreservice.listener;

import android.content.Intent;

interface IPermissionListener {
    void activityStarting(in Intent intent, String pkg);
    void activityResuming(String pkg);
    void appCrashed(String processName, int pid, String shortMsg, String longMsg, long timeMillis, String stackTrace);
    void appEarlyNotResponding(String processName, int pid, String annotation);
    void appNotResponding(String processName, int pid, String processStats);
    void systemNotResponding(String msg);
    void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities);
    void onProcessDied(int pid, int uid);
}
