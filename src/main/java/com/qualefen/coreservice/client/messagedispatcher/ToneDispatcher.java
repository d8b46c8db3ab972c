/*
 * Receives the end or the failure of one tone request on the binder stub and reposts it to a
 * DispatchHandler, so the ToneListener runs on that handler's looper thread. Each obtain gives a
 * new instance, one per request.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.listener.ToneListener;
import com.qualefen.coreservice.listener.IToneListener;

public class ToneDispatcher extends IToneListener.Stub {

    private final DispatchHandler mDispatchHandler;
    private final ToneListener mListener;

    private ToneDispatcher(DispatchHandler dispatchHandler, ToneListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static ToneDispatcher obtain(DispatchHandler dispatchHandler, ToneListener listener) {
        return new ToneDispatcher(dispatchHandler, listener);
    }

    @Override
    public void onComplete() {
        post(new ToneMessage(mListener, false, 0));
    }

    @Override
    public void onError(int errorCode) {
        post(new ToneMessage(mListener, true, errorCode));
    }

    private void post(ToneMessage message) {
        if (mListener != null && mDispatchHandler != null) {
            mDispatchHandler.sendMessage(
                    mDispatchHandler.obtainMessage(MessageDispatcher.MSG_TONE, message));
        }
    }

    /**
     * Calls onError with the code when isError is set, otherwise onComplete, on the looper thread.
     */
    private static class ToneMessage implements IMsgHandle {

        private final ToneListener mListener;
        private final boolean mIsError;
        private final int mErrorCode;

        ToneMessage(ToneListener listener, boolean isError, int errorCode) {
            mListener = listener;
            mIsError = isError;
            mErrorCode = errorCode;
        }

        @Override
        public void handleMessage() {
            if (mIsError) {
                mListener.onError(mErrorCode);
            } else {
                mListener.onComplete();
            }
        }
    }
}
