/*
 * Robot service interface for apps: module callback, emergency and battery switches, actions,
 * module parser answers, patches, lights, status listeners and sockets, robot info and status,
 * function keys, and task reports.
 */
package com.qualefen.coreservice;

import android.os.Bundle;
import com.qualefen.coreservice.bean.Task;
import com.qualefen.coreservice.bean.TaskEvent;
import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IModuleCallback;
import com.qualefen.coreservice.listener.IStatusListener;

interface IModuleRegistry {
    void setCallback(IModuleCallback cb);
    boolean isActive();
    void disableEmergency();
    void enableEmergency();
    void disableBattery();
    void enableBattery();
    void resetSystemStatus();
    int startAction(int reqId, int actionId, String params, IActionListener l);
    int stopAction(int reqId, int actionId, boolean isResetHW);
    boolean finishModuleParser(int reqId, boolean isSuccess);
    boolean finishModuleWithResponse(int reqId, boolean isSuccess, String responseData);
    boolean installPatch(in Bundle bundle);
    int setLambColor(int r, int g, int b);
    int setLambAnimation(int value0, int value1, int value2, int value3, int value4, int value5,
            int value6, int value7, int value8);
    String registerStatusListener(String statusInfo, IStatusListener l);
    boolean unregisterStatusListener(String id);
    boolean startStatusSocket(String ip, int port);
    boolean closeStatusSocket(String ip, int port);
    void sendStatusReport(String statusName, String statusData);
    int getHWStatus(int reqId);
    int setLight(int lightId, String lightInfoJson);
    int setLedLight(int reqId, String ledLightJson);
    boolean updateSystemStatus(String statusName, String json);
    String getRobotInfo(int key, String param);
    void getRobotStatus(String statusName, IStatusListener l);
    boolean updateRobotStatus(int status);
    boolean switchScreen(boolean on);
    void setLanguage(String lang);
    void disableFunctionKey();
    void enableFunctionKey();
    String reportTask(in Task task);
    void reportTaskEvent(in TaskEvent event);
    List<Task> getCurrentTask();
}
