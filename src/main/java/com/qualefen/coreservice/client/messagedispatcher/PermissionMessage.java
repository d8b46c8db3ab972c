/*
 * Snapshot of one permission-related event plus the listener to notify. It is built on a binder
 * thread and replayed on a looper thread by handleMessage. Each constructor fills only the fields
 * its event types need and leaves the rest at Java defaults (null, 0, false). handleMessage
 * switches on mType and reads exactly those fields back. Pairing a type with a constructor that
 * does not fill what the switch reads delivers defaults instead of data.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.content.Intent;

import com.qualefen.coreservice.client.permission.PermissionListener;

public class PermissionMessage implements IMsgHandle {

    /**
     * Stored in mType and matched in handleMessage; values outside 1 to 8 fall into the default
     * branch and are ignored.
     */
    static final int TYPE_ACTIVITY_STARTING = 1;
    static final int TYPE_ACTIVITY_RESUMING = 2;
    static final int TYPE_APP_CRASHED = 3;
    static final int TYPE_APP_EARLY_NOT_RESPONDING = 4;
    static final int TYPE_APP_NOT_RESPONDING = 5;
    static final int TYPE_SYSTEM_NOT_RESPONDING = 6;
    static final int TYPE_FOREGROUND_ACTIVITIES_CHANGED = 7;
    static final int TYPE_PROCESS_DIED = 8;

    /**
     * Several events share fields: depending on mType, mMsg holds the short crash message, the
     * not-responding annotation, the process stats or the system message.
     */
    private int mType;
    private String mPackage;
    private Intent mIntent;
    private String mProcessName;
    private int mPid;
    private int mUid;
    private String mMsg;
    private String mMsg2;
    private long mTimeMillis;
    private String mStackTrace;
    private boolean mForegroundActivities;
    private PermissionListener mListener;

    PermissionMessage(int type, Intent intent, String pkg,
            PermissionListener listener) {
        mType = type;
        mIntent = intent;
        mPackage = pkg;
        mListener = listener;
    }

    /**
     * For TYPE_ACTIVITY_RESUMING the dispatcher passes msg as null; only pkg is read back.
     */
    PermissionMessage(int type, String pkg, String msg,
            PermissionListener listener) {
        mType = type;
        mPackage = pkg;
        mMsg = msg;
        mListener = listener;
    }

    PermissionMessage(int type, String msg, PermissionListener listener) {
        mType = type;
        mMsg = msg;
        mListener = listener;
    }

    PermissionMessage(int type, int pid, int uid, PermissionListener listener) {
        mType = type;
        mPid = pid;
        mUid = uid;
        mListener = listener;
    }

    PermissionMessage(int type, String processName, int pid, String msg,
            PermissionListener listener) {
        mType = type;
        mProcessName = processName;
        mPid = pid;
        mMsg = msg;
        mListener = listener;
    }

    /**
     * foregroundActivities is stored as mForegroundActivities and delivered as the third argument
     * of onForegroundActivitiesChanged.
     */
    PermissionMessage(int type, int pid, int uid, boolean foregroundActivities,
            PermissionListener listener) {
        mType = type;
        mPid = pid;
        mUid = uid;
        mForegroundActivities = foregroundActivities;
        mListener = listener;
    }

    PermissionMessage(int type, String processName, int pid, String shortMsg,
            String longMsg, long timeMillis, String stackTrace, PermissionListener listener) {
        mType = type;
        mProcessName = processName;
        mPid = pid;
        mMsg = shortMsg;
        mMsg2 = longMsg;
        mTimeMillis = timeMillis;
        mStackTrace = stackTrace;
        mListener = listener;
    }

    @Override
    public void handleMessage() {
        // Every constructor sets mListener, and it is dereferenced here without a null check, so
        // callers must pass a non-null listener. PermissionDispatcher only builds messages after
        // checking it.
        switch (mType) {
            case TYPE_ACTIVITY_STARTING:
                mListener.activityStarting(mIntent, mPackage);
                break;
            case TYPE_ACTIVITY_RESUMING:
                mListener.activityResuming(mPackage);
                break;
            case TYPE_APP_CRASHED:
                mListener.appCrashed(mProcessName, mPid, mMsg, mMsg2, mTimeMillis, mStackTrace);
                break;
            case TYPE_APP_EARLY_NOT_RESPONDING:
                mListener.appEarlyNotResponding(mProcessName, mPid, mMsg);
                break;
            case TYPE_APP_NOT_RESPONDING:
                mListener.appNotResponding(mProcessName, mPid, mMsg);
                break;
            case TYPE_SYSTEM_NOT_RESPONDING:
                mListener.systemNotResponding(mMsg);
                break;
            case TYPE_FOREGROUND_ACTIVITIES_CHANGED:
                mListener.onForegroundActivitiesChanged(mPid, mUid, mForegroundActivities);
                break;
            case TYPE_PROCESS_DIED:
                mListener.onProcessDied(mPid, mUid);
                break;
            default:
                break;
        }
    }

}
