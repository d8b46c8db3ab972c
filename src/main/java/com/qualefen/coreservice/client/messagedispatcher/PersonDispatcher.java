/*
 * Receives person-change notifications on the binder stub and reposts them to a DispatchHandler,
 * so the PersonListener runs on that handler's looper thread. Each obtain gives a new instance.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.person.PersonListener;
import com.qualefen.coreservice.listener.IPersonListener;

public class PersonDispatcher extends IPersonListener.Stub {

    private final DispatchHandler mDispatchHandler;
    private final PersonListener mListener;

    private PersonDispatcher(DispatchHandler dispatchHandler, PersonListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static PersonDispatcher obtain(DispatchHandler dispatchHandler, PersonListener listener) {
        return new PersonDispatcher(dispatchHandler, listener);
    }

    @Override
    public void personChanged() {
        if (mListener != null && mDispatchHandler != null) {
            mDispatchHandler.sendMessage(
                    mDispatchHandler.obtainMessage(MessageDispatcher.MSG_PERSON,
                            new PersonMessage(mListener)));
        }
    }

    /**
     * Calls personChanged on the looper thread.
     */
    private static class PersonMessage implements IMsgHandle {

        private final PersonListener mListener;

        PersonMessage(PersonListener listener) {
            mListener = listener;
        }

        @Override
        public void handleMessage() {
            mListener.personChanged();
        }
    }
}
