/*
 * Tells the client that the robot setting under a key changed.
 */
package com.qualefen.coreservice.listener;

interface IRobotSettingListener {
    void onRobotSettingChanged(String key);
}
