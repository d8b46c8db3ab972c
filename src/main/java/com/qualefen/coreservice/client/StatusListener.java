/*
 * Receives status updates of one type (onStatusUpdate(type, data), inherited from
 * IStatusListener). It is itself a binder, so RobotCore hands it to the core service directly,
 * while RobotApi wraps it in a StatusDispatcher. The id is the one the service returned for the
 * registration; RobotApi sets it and reads it back to unregister.
 */
package com.qualefen.coreservice.client;

import com.qualefen.coreservice.listener.IStatusListener;

public abstract class StatusListener extends IStatusListener.Stub {

    private String mId;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }
}
