/*
 * Receives robot-setting changes on the binder stub and reposts them to a DispatchHandler, so the
 * RobotSettingListener runs on that handler's looper thread. Each obtain gives a new instance,
 * which the listener then holds for as long as it is registered.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.robotsetting.RobotSettingListener;
import com.qualefen.coreservice.listener.IRobotSettingListener;

public class RobotSettingDispatcher extends IRobotSettingListener.Stub {

    private final DispatchHandler mDispatchHandler;
    private final RobotSettingListener mListener;

    private RobotSettingDispatcher(DispatchHandler dispatchHandler,
            RobotSettingListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static RobotSettingDispatcher obtain(DispatchHandler dispatchHandler,
            RobotSettingListener listener) {
        return new RobotSettingDispatcher(dispatchHandler, listener);
    }

    @Override
    public void onRobotSettingChanged(String key) {
        if (mListener != null && mDispatchHandler != null) {
            mDispatchHandler.sendMessage(
                    mDispatchHandler.obtainMessage(MessageDispatcher.MSG_SETTING,
                            new SettingMessage(mListener, key)));
        }
    }

    /**
     * Calls onRobotSettingChanged with the changed key on the looper thread.
     */
    private static class SettingMessage implements IMsgHandle {

        private final RobotSettingListener mListener;
        private final String mKey;

        SettingMessage(RobotSettingListener listener, String key) {
            mListener = listener;
            mKey = key;
        }

        @Override
        public void handleMessage() {
            mListener.onRobotSettingChanged(mKey);
        }
    }
}
