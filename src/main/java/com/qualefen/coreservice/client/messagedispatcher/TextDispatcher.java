/*
 * Receives the end or the failure of one text-to-speech request on the binder stub and reposts it to a
 * DispatchHandler, so the TextListener runs on that handler's looper thread. Each obtain gives a
 * new instance, one per request.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.listener.TextListener;
import com.qualefen.coreservice.listener.ITextListener;

public class TextDispatcher extends ITextListener.Stub {

    private final DispatchHandler mDispatchHandler;
    private final TextListener mListener;

    private TextDispatcher(DispatchHandler dispatchHandler, TextListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static TextDispatcher obtain(DispatchHandler dispatchHandler, TextListener listener) {
        return new TextDispatcher(dispatchHandler, listener);
    }

    @Override
    public void onComplete() {
        post(new TextMessage(mListener, false, 0));
    }

    @Override
    public void onError(int errorCode) {
        post(new TextMessage(mListener, true, errorCode));
    }

    private void post(TextMessage message) {
        if (mListener != null && mDispatchHandler != null) {
            mDispatchHandler.sendMessage(
                    mDispatchHandler.obtainMessage(MessageDispatcher.MSG_TEXT, message));
        }
    }

    /**
     * Calls onError with the code when isError is set, otherwise onComplete, on the looper thread.
     */
    private static class TextMessage implements IMsgHandle {

        private final TextListener mListener;
        private final boolean mIsError;
        private final int mErrorCode;

        TextMessage(TextListener listener, boolean isError, int errorCode) {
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
