/*
 * Bridges action callbacks from the binder stub to an ActionListener on a chosen looper thread. It
 * wraps each event in a pooled ActionMessage and posts it to a DispatchHandler. Dispatchers are
 * pooled as well: obtain reuses a recycled instance when the pool has one. A result or an error
 * ends the instance's use by returning it to the pool, while status updates may arrive any number
 * of times before that. Only the WithExtraData callbacks forward anything.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.os.RemoteException;
import android.util.Log;

import com.qualefen.coreservice.client.listener.ActionListener;
import com.qualefen.coreservice.listener.IActionListener;

public class ActionDispatcher extends IActionListener.Stub implements IRecyclable {

    private static final String TAG = "ActionDispatcher";
    /**
     * Shared by all dispatchers. obtain treats a null from the pool as empty and allocates a new
     * instance.
     */
    private static RecyclablePool<ActionDispatcher> sPool = new RecyclablePool<>();

    private DispatchHandler mDispatchHandler;
    private ActionListener mListener;

    private ActionDispatcher(DispatchHandler dispatchHandler, ActionListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static ActionDispatcher obtain(DispatchHandler dispatchHandler, ActionListener listener) {
        ActionDispatcher actionDispatch = sPool.obtain();
        if (actionDispatch == null) {
            actionDispatch = new ActionDispatcher(dispatchHandler, listener);
        } else {
            actionDispatch.mDispatchHandler = dispatchHandler;
            actionDispatch.mListener = listener;
        }
        return actionDispatch;
    }

    @Override
    public void onResultWithExtraData(int status, String data, String extraData)
            throws RemoteException {
        // Locals pin the handler and listener read once, so the check and the post below see the
        // same pair even if recycle clears the fields on another thread.
        DispatchHandler localDispatchHandler = mDispatchHandler;
        ActionListener listener = mListener;
        if (localDispatchHandler != null && listener != null) {
            localDispatchHandler.sendMessage(
                    localDispatchHandler.obtainMessage(MessageDispatcher.MSG_ACTION,
                            ActionMessage.obtain(listener,
                                    ActionMessage.MsgType.result,
                                    data, status, extraData)));
            // A result is terminal: once it is posted, the dispatcher goes back to the pool, which
            // clears its handler and listener.
            sPool.recycle(this);
        } else {
            Log.e(TAG, "onResult status = " + status + "; data = " + data);
        }
    }

    @Override
    public void onErrorWithExtraData(int errorCode, String errorString, String extraData)
            throws RemoteException {
        DispatchHandler localDispatchHandler = mDispatchHandler;
        ActionListener listener = mListener;
        if (localDispatchHandler != null && listener != null) {
            localDispatchHandler.sendMessage(
                    localDispatchHandler.obtainMessage(MessageDispatcher.MSG_ACTION,
                            ActionMessage.obtain(listener,
                                    ActionMessage.MsgType.error,
                                    errorString, errorCode, extraData)));
            // Errors end the action the same way results do, so the dispatcher is recycled here
            // too.
            sPool.recycle(this);
        } else {
            Log.e(TAG, "onError status = " + errorCode + "; data = " + errorString);
        }
    }

    @Override
    public void onStatusUpdateWithExtraData(int status, String data, String extraData)
            throws RemoteException {
        DispatchHandler localDispatchHandler = mDispatchHandler;
        ActionListener listener = mListener;
        // Status updates are not terminal, so there is no recycle here and the dispatcher keeps
        // forwarding.
        if (localDispatchHandler != null && listener != null) {
            localDispatchHandler.sendMessage(
                    localDispatchHandler.obtainMessage(MessageDispatcher.MSG_ACTION,
                            ActionMessage.obtain(listener,
                                    ActionMessage.MsgType.status,
                                    data, status, extraData)));
        } else {
            Log.e(TAG, "onStatusUpdate status = " + status + "; data = " + data);
        }
    }

    @Override
    public void recycle() {
        // Clearing both fields drops the listener reference while the instance sits in the pool.
        // It also sends the forwarding methods to their logging branch until obtain sets the
        // fields again.
        mDispatchHandler = null;
        mListener = null;
    }

    /**
     * The plain callbacks do nothing. The listener still receives both overloads because
     * ActionMessage calls them from the WithExtraData path.
     */
    @Override
    public void onError(int errorCode, String errorString) throws RemoteException {
    }

    @Override
    public void onResult(int status, String data) throws RemoteException {
    }

    @Override
    public void onStatusUpdate(int status, String data) throws RemoteException {
    }
}
