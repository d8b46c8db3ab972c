/*
 * Common base of the APIs that bind a service themselves (RobotApi, SkillApi). It holds the
 * context, the binder pool, the connected flag, the sub-APIs handed the pool on connect, the
 * message dispatcher that runs listener callbacks on a looper, and the ApiListeners told about
 * connect and disconnect. Subclasses set the flag and the pool in their ServiceConnection and then
 * call notifyEventApiConnected or notifyEventApiDisconnected.
 */
package com.qualefen.coreservice.client;

import android.content.Context;

import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.messagedispatcher.MessageDispatcher;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseApi {

    protected Context ctx;
    /**
     * Set by the subclass when its service connects; stays null for APIs that bind no pool.
     */
    protected IRobotBinderPool mRobotBinderPool;
    protected boolean mIsServiceConnected = false;
    /**
     * Filled by the subclass constructor; each entry gets onConnect and onDisconnect.
     */
    protected List<BaseSubApi> mSubApiList = new ArrayList<>();
    protected MessageDispatcher mMessageDispatcher = new MessageDispatcher();

    /**
     * The list is also the lock for every read and change of it.
     */
    private final List<ApiListener> mApiListenerList = new ArrayList<>();

    /**
     * A null listener, or one already added, is ignored.
     */
    public void addApiEventListener(ApiListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (mApiListenerList) {
            if (!mApiListenerList.contains(listener)) {
                mApiListenerList.add(listener);
            }
        }
    }

    /**
     * @return true if the listener was in the list
     */
    public boolean removeApiEventListener(ApiListener listener) {
        synchronized (mApiListenerList) {
            return mApiListenerList.remove(listener);
        }
    }

    public void removeAllApiEventListeners() {
        synchronized (mApiListenerList) {
            mApiListenerList.clear();
        }
    }

    /**
     * Hands the pool and context to every sub-API first, so that listeners told afterwards can
     * already use them.
     */
    protected void notifyEventApiConnected() {
        for (BaseSubApi api : mSubApiList) {
            api.onConnect(mRobotBinderPool, ctx);
        }
        for (ApiListener listener : copyListeners()) {
            listener.onApiConnected();
        }
    }

    protected void notifyEventApiDisconnected() {
        for (BaseSubApi api : mSubApiList) {
            api.onDisconnect();
        }
        for (ApiListener listener : copyListeners()) {
            listener.onApiDisconnected();
        }
    }

    /**
     * Listeners are called on a copy, so one may add or remove listeners from its callback.
     */
    private List<ApiListener> copyListeners() {
        synchronized (mApiListenerList) {
            return new ArrayList<>(mApiListenerList);
        }
    }

    public boolean isApiConnectedService() {
        return mIsServiceConnected;
    }

    public abstract void disconnectApi();
}
