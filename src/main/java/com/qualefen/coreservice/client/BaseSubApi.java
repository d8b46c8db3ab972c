/*
 * Base for client sub-APIs that receive a binder pool and context in onConnect, each owning a
 * dispatcher and at most one lazily started HandlerThread.
 */
package com.qualefen.coreservice.client;

import android.content.Context;
import android.os.HandlerThread;

import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.messagedispatcher.MessageDispatcher;

public abstract class BaseSubApi {
    protected MessageDispatcher mMessageDispatcher = new MessageDispatcher();
    protected HandlerThread mHandlerThread;

    /**
     * Later calls, whatever the name, keep the first thread.
     */
    protected void startNewThread(String name) {
        if (null == mHandlerThread) {
            mHandlerThread = new HandlerThread(name);
            mHandlerThread.start();
        }
    }

    public abstract void onConnect(IRobotBinderPool binderPool, Context context);

    public void onDisconnect() {

    }
}
