/*
 * Receives status updates on the binder stub and reposts them to a DispatchHandler, so the
 * StatusListener runs on that handler's looper thread. Each obtain gives a new instance. register
 * records the instance under the id the service returned and gives that id to the listener;
 * unregister(id) drops the record and detaches the listener, so later updates are ignored.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.os.RemoteException;

import com.qualefen.coreservice.client.StatusListener;
import com.qualefen.coreservice.listener.IStatusListener;

import java.util.HashMap;
import java.util.Map;

public class StatusDispatcher extends IStatusListener.Stub {

    /**
     * Registered dispatchers by service id; the map is also its own lock.
     */
    private static final Map<String, StatusDispatcher> sRegistered = new HashMap<>();

    private DispatchHandler mDispatchHandler;
    private StatusListener mListener;

    private StatusDispatcher(DispatchHandler dispatchHandler, StatusListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static StatusDispatcher obtain(DispatchHandler dispatchHandler, StatusListener listener) {
        return new StatusDispatcher(dispatchHandler, listener);
    }

    /**
     * The listener keeps the id, which RobotApi.unregisterStatusListener reads back.
     */
    public void register(String id) {
        StatusListener listener = mListener;
        if (listener != null) {
            listener.setId(id);
        }
        synchronized (sRegistered) {
            sRegistered.put(id, this);
        }
    }

    static void unregister(String id) {
        StatusDispatcher dispatcher;
        synchronized (sRegistered) {
            dispatcher = sRegistered.remove(id);
        }
        if (dispatcher != null) {
            dispatcher.mListener = null;
            dispatcher.mDispatchHandler = null;
        }
    }

    @Override
    public void onStatusUpdate(String type, String data) {
        // Locals keep the null check and the post consistent if unregister clears the fields on
        // another thread.
        StatusListener listener = mListener;
        DispatchHandler handler = mDispatchHandler;
        if (listener != null && handler != null) {
            handler.sendMessage(handler.obtainMessage(MessageDispatcher.MSG_STATUS,
                    new StatusMessage(listener, type, data)));
        }
    }

    /**
     * Carries one update to the listener on the looper thread.
     */
    private static class StatusMessage implements IMsgHandle {

        private final StatusListener mListener;
        private final String mType;
        private final String mData;

        StatusMessage(StatusListener listener, String type, String data) {
            mListener = listener;
            mType = type;
            mData = data;
        }

        @Override
        public void handleMessage() {
            try {
                mListener.onStatusUpdate(mType, mData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
