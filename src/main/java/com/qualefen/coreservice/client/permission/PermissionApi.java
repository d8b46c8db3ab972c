/*
 * Client-side facade for the permission service, which reports activity, crash, not-responding
 * and process events. It is a lazily created singleton: onConnect fetches the remote
 * IPermissionApi from the binder pool (index 2), and registrations made before that are ignored.
 * The service is given one dispatcher bound to this API's handler thread; it calls one internal
 * relay listener, which copies each event to every registered PermissionListener.
 */
package com.qualefen.coreservice.client.permission;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import com.qualefen.coreservice.IPermissionApi;
import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.BaseSubApi;
import com.qualefen.coreservice.client.messagedispatcher.PermissionDispatcher;

import java.util.ArrayList;

public class PermissionApi extends BaseSubApi {
    private static final String TAG = PermissionApi.class.getSimpleName();

    private static PermissionApi instance;
    /**
     * Remote interface; null until onConnect gets a binder.
     */
    private IPermissionApi mApi;
    /**
     * Caller listeners. The list is also the lock for every read and change of it, including the
     * relay's loops.
     */
    private final ArrayList<PermissionListener> mPermissionListenerList = new ArrayList<>();
    /**
     * Relay created on the first registration and kept; it is the listener wrapped into the
     * PermissionDispatcher on both register and unregister.
     */
    private PermissionListener mPermissionListener;

    public static synchronized PermissionApi getInstance() {
        if (instance == null) {
            instance = new PermissionApi();
        }
        return instance;
    }

    private PermissionApi() {
        startNewThread(TAG);
    }

    @Override
    public void onConnect(IRobotBinderPool pool, Context context) {
        try {
            // 2: permission service binder
            mApi = IPermissionApi.Stub.asInterface(pool.queryBinder(2, null));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener, one already registered, or a call before onConnect is ignored.
     */
    public void registerPermissionListener(PermissionListener listener) {
        if (mApi == null || listener == null) {
            return;
        }
        if (mPermissionListener == null) {
            mPermissionListener = new RelayListener();
        }
        synchronized (mPermissionListenerList) {
            if (!mPermissionListenerList.contains(listener)) {
                mPermissionListenerList.add(listener);
                try {
                    Log.d(TAG, "register permission listener");
                    PermissionDispatcher dispatcher = mMessageDispatcher.obtainPermissionDispatcher(
                            mHandlerThread.getLooper(), mPermissionListener);
                    mApi.registerPermissionListener(dispatcher);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The service registration is withdrawn only when the last local listener leaves.
     */
    public void unregisterPermissionListener(PermissionListener listener) {
        if (mApi == null || listener == null || mPermissionListener == null) {
            return;
        }
        synchronized (mPermissionListenerList) {
            if (mPermissionListenerList.remove(listener) && mPermissionListenerList.isEmpty()) {
                try {
                    Log.d(TAG, "unregister permission listener");
                    PermissionDispatcher dispatcher = mMessageDispatcher.obtainPermissionDispatcher(
                            mHandlerThread.getLooper(), mPermissionListener);
                    mApi.unregisterPermissionListener(dispatcher);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies each event to every registered listener, under the list lock.
     */
    private class RelayListener extends PermissionListener {

        @Override
        public void activityStarting(Intent intent, String pkg) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.activityStarting(intent, pkg);
                }
            }
        }

        @Override
        public void activityResuming(String pkg) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.activityResuming(pkg);
                }
            }
        }

        @Override
        public void appCrashed(String processName, int pid, String shortMsg, String longMsg,
                long timeMillis, String stackTrace) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.appCrashed(processName, pid, shortMsg, longMsg, timeMillis, stackTrace);
                }
            }
        }

        @Override
        public void appEarlyNotResponding(String processName, int pid, String annotation) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.appEarlyNotResponding(processName, pid, annotation);
                }
            }
        }

        @Override
        public void appNotResponding(String processName, int pid, String processStats) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.appNotResponding(processName, pid, processStats);
                }
            }
        }

        @Override
        public void systemNotResponding(String msg) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.systemNotResponding(msg);
                }
            }
        }

        @Override
        public void onForegroundActivitiesChanged(int pid, int uid,
                boolean foregroundActivities) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.onForegroundActivitiesChanged(pid, uid, foregroundActivities);
                }
            }
        }

        @Override
        public void onProcessDied(int pid, int uid) {
            synchronized (mPermissionListenerList) {
                for (PermissionListener l : mPermissionListenerList) {
                    l.onProcessDied(pid, uid);
                }
            }
        }
    }
}
