/*
 * Holds the dispatcher and key list that RobotSettingApi assigns on registration and clears on
 * unregistration; a non-null dispatcher is how the API recognises a registered listener.
 * Subclasses override onRobotSettingChanged.
 */
package com.qualefen.coreservice.client.robotsetting;

import com.qualefen.coreservice.client.messagedispatcher.RobotSettingDispatcher;

import java.util.List;

public class RobotSettingListener {

    private RobotSettingDispatcher mDispatcher = null;
    private List<String> mKeyList;

    /**
     * 配置改变回调
     * @param key KEY
     */
    public void onRobotSettingChanged(String key){

    }

    public final void onRegistered(RobotSettingDispatcher mDispatcher, List<String> keyList) {
        this.mDispatcher = mDispatcher;
        // Keeps the caller's list object itself, not a copy; RobotSettingApi later reads it back
        // to merge keys.
        mKeyList = keyList;
    }

    public final void onUnRegistered() {
        mDispatcher = null;
        mKeyList = null;
    }

    public final RobotSettingDispatcher getDispatcher() {
        return mDispatcher;
    }
    public final List<String> getKeyList() {
        return mKeyList;
    }

}
