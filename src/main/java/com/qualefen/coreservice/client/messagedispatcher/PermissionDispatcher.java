/*
 * Receives activity, crash, not-responding and process events on the binder stub. Each event is
 * wrapped in a newly allocated PermissionMessage and reposted to a DispatchHandler, so the
 * PermissionListener is called on that handler's looper thread. A single process-wide instance
 * exists. Every callback copies the listener and handler into locals and silently drops the event
 * when either is null. The type constant chosen in each callback decides which PermissionMessage
 * fields handleMessage later reads.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.content.Intent;

import com.qualefen.coreservice.client.permission.PermissionListener;
import com.qualefen.coreservice.listener.IPermissionListener;

public class PermissionDispatcher extends IPermissionListener.Stub {

    /**
     * Created by the first obtain and reused afterwards; this class never resets it to null.
     */
    private static PermissionDispatcher permissionDispatcher;

    private DispatchHandler mDispatchHandler;
    private PermissionListener mListener;

    private PermissionDispatcher(DispatchHandler dispatchHandler, PermissionListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    private void changeListener(PermissionListener listener) {
        mListener = listener;
    }

    /**
     * Synchronized so two threads cannot both see null and create two instances. After the first
     * call only the listener changes, and the dispatchHandler argument is ignored.
     */
    static synchronized PermissionDispatcher obtain(DispatchHandler dispatchHandler,
            PermissionListener listener) {
        if (permissionDispatcher == null) {
            permissionDispatcher = new PermissionDispatcher(dispatchHandler, listener);
        } else {
            permissionDispatcher.changeListener(listener);
        }
        return permissionDispatcher;
    }

    @Override
    public void activityStarting(Intent intent, String pkg) {
        // Locals keep the null check and the post consistent if obtain swaps the listener from
        // another thread.
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // Unlike ActionMessage, a new message object is allocated for every event; nothing
            // here pools or reuses it.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_ACTIVITY_STARTING,
                                    intent, pkg, listener)));
        }
    }

    @Override
    public void activityResuming(String pkg) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // The package travels in the pkg slot of the String, String constructor with a null
            // msg, since handleMessage reads only mPackage for this type.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_ACTIVITY_RESUMING,
                                    pkg, null, listener)));
        }
    }

    @Override
    public void appCrashed(String processName, int pid, String shortMsg,
            String longMsg, long timeMillis, String stackTrace) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // Uses the seven-value constructor, the only one that fills mMsg2, mTimeMillis and
            // mStackTrace. shortMsg lands in mMsg and longMsg in mMsg2.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_APP_CRASHED,
                                    processName, pid, shortMsg, longMsg, timeMillis, stackTrace,
                                    listener)));
        }
    }

    @Override
    public void appEarlyNotResponding(String processName, int pid, String annotation) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // The annotation is stored in mMsg through the processName, pid, msg constructor and
            // comes back as the third argument of appEarlyNotResponding.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_APP_EARLY_NOT_RESPONDING,
                                    processName, pid, annotation,
                                    listener)));
        }
    }

    @Override
    public void appNotResponding(String processName, int pid, String processStats) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // Uses the same constructor as the early case; processStats is carried in mMsg.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_APP_NOT_RESPONDING,
                                    processName, pid, processStats,
                                    listener)));
        }
    }

    @Override
    public void systemNotResponding(String msg) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // Only the message text is kept; every other field stays at its default.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_SYSTEM_NOT_RESPONDING,
                                    msg, listener)));
        }
    }

    @Override
    public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // The boolean goes through the constructor whose flag parameter fills
            // mForegroundActivities.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_FOREGROUND_ACTIVITIES_CHANGED,
                                    pid, uid, foregroundActivities,
                                    listener)));
        }
    }

    @Override
    public void onProcessDied(int pid, int uid) {
        PermissionListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            // Resolves to the type, pid, uid, listener constructor, which leaves the foreground
            // flag false.
            handler.sendMessage(
                    handler.obtainMessage(
                            MessageDispatcher.MSG_PERMISSION,
                            new PermissionMessage(
                                    PermissionMessage.TYPE_PROCESS_DIED,
                                    pid, uid,
                                    listener)));
        }
    }

}
