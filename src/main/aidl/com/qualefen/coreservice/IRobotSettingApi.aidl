/*
 * Reads and writes robot settings by key and registers listeners for changes of given keys.
 */
package com.qualefen.coreservice;

import com.qualefen.coreservice.listener.IRobotSettingListener;

interface IRobotSettingApi {
    String getRobotSetting(String key);
    void setRobotSetting(String key, String value);
    void registerRobotSettingListener(in List<String> keyList, IRobotSettingListener l);
    void unregisterRobotSettingListener(IRobotSettingListener l);
}
