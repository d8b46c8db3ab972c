/*
 * Stand-in for the robot core service's module registry (not on this machine), the binder at pool
 * index 1 that RobotApi sends its actions and queries to. It records every call with its
 * arguments. An action listener is answered at once through onResultWithExtraData, with the
 * data put into replies for that action id or else the request's own params, and the request's
 * reqId as extra data; a continuous request (isContinue true in its JSON) is left open, so a test
 * pushes its events through the recorded listener. Status listeners and the module callback are
 * kept for the same purpose. getRobotInfo, getRobotStatus and isActive answer from the values put
 * in; reported tasks are kept and returned by getCurrentTask.
 */
package com.qualefen.stubs;

import android.os.Bundle;

import com.qualefen.coreservice.IModuleRegistry;
import com.qualefen.coreservice.bean.Task;
import com.qualefen.coreservice.bean.TaskEvent;
import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IModuleCallback;
import com.qualefen.coreservice.listener.IStatusListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModuleRegistryStub extends IModuleRegistry.Stub {

    /**
     * One call as received: the method name and its arguments in order.
     */
    public static final class Call {
        public final String method;
        public final List<Object> args;

        Call(String method, Object... args) {
            this.method = method;
            this.args = Arrays.asList(args);
        }

        public Object arg(int index) {
            return args.get(index);
        }

        @Override
        public String toString() {
            return method + args;
        }
    }

    public final List<Call> calls = new CopyOnWriteArrayList<>();
    /** Result data per action id; an action without an entry is answered with its params. */
    public final Map<Integer, String> replies = new ConcurrentHashMap<>();
    /** getRobotInfo answers per key. */
    public final Map<Integer, String> robotInfo = new ConcurrentHashMap<>();
    /** getRobotStatus answers per status name. */
    public final Map<String, String> robotStatus = new ConcurrentHashMap<>();
    /** Registered status listeners by the id registerStatusListener returned. */
    public final Map<String, IStatusListener> statusListeners = new ConcurrentHashMap<>();
    public final List<Task> tasks = new CopyOnWriteArrayList<>();
    public volatile IModuleCallback callback;
    public volatile boolean active;

    /**
     * The latest call of the given method, or null.
     */
    public Call last(String method) {
        List<Call> list = all(method);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public List<Call> all(String method) {
        List<Call> list = new ArrayList<>();
        for (Call call : calls) {
            if (call.method.equals(method)) {
                list.add(call);
            }
        }
        return list;
    }

    private void record(String method, Object... args) {
        calls.add(new Call(method, args));
    }

    private static boolean isContinuous(String params) {
        try {
            return params != null && new JSONObject(params).optBoolean("isContinue");
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public int startAction(int reqId, int actionId, String params, IActionListener l)
            throws android.os.RemoteException {
        record("startAction", reqId, actionId, params, l);
        if (l != null && !isContinuous(params)) {
            String reply = replies.get(actionId);
            l.onResultWithExtraData(0, reply != null ? reply : params, String.valueOf(reqId));
        }
        return 0;
    }

    @Override
    public int stopAction(int reqId, int actionId, boolean isResetHW) {
        record("stopAction", reqId, actionId, isResetHW);
        return 0;
    }

    @Override
    public void setCallback(IModuleCallback cb) {
        record("setCallback", cb);
        callback = cb;
    }

    @Override
    public boolean isActive() {
        record("isActive");
        return active;
    }

    @Override
    public void disableEmergency() {
        record("disableEmergency");
    }

    @Override
    public void enableEmergency() {
        record("enableEmergency");
    }

    @Override
    public void disableBattery() {
        record("disableBattery");
    }

    @Override
    public void enableBattery() {
        record("enableBattery");
    }

    @Override
    public void resetSystemStatus() {
        record("resetSystemStatus");
    }

    @Override
    public boolean finishModuleParser(int reqId, boolean isSuccess) {
        record("finishModuleParser", reqId, isSuccess);
        return true;
    }

    @Override
    public boolean finishModuleWithResponse(int reqId, boolean isSuccess, String responseData) {
        record("finishModuleWithResponse", reqId, isSuccess, responseData);
        return true;
    }

    @Override
    public boolean installPatch(Bundle bundle) {
        record("installPatch", bundle);
        return true;
    }

    @Override
    public int setLambColor(int r, int g, int b) {
        record("setLambColor", r, g, b);
        return 0;
    }

    @Override
    public int setLambAnimation(int value0, int value1, int value2, int value3, int value4,
            int value5, int value6, int value7, int value8) {
        record("setLambAnimation", value0, value1, value2, value3, value4, value5, value6,
                value7, value8);
        return 0;
    }

    @Override
    public String registerStatusListener(String statusInfo, IStatusListener l) {
        String id = "status-" + (all("registerStatusListener").size() + 1);
        record("registerStatusListener", statusInfo, l);
        statusListeners.put(id, l);
        return id;
    }

    @Override
    public boolean unregisterStatusListener(String id) {
        record("unregisterStatusListener", id);
        return id != null && statusListeners.remove(id) != null;
    }

    @Override
    public boolean startStatusSocket(String ip, int port) {
        record("startStatusSocket", ip, port);
        return true;
    }

    @Override
    public boolean closeStatusSocket(String ip, int port) {
        record("closeStatusSocket", ip, port);
        return true;
    }

    @Override
    public void sendStatusReport(String statusName, String statusData) {
        record("sendStatusReport", statusName, statusData);
    }

    @Override
    public int getHWStatus(int reqId) {
        record("getHWStatus", reqId);
        return 0;
    }

    @Override
    public int setLight(int lightId, String lightInfoJson) {
        record("setLight", lightId, lightInfoJson);
        return 0;
    }

    @Override
    public int setLedLight(int reqId, String ledLightJson) {
        record("setLedLight", reqId, ledLightJson);
        return 0;
    }

    @Override
    public boolean updateSystemStatus(String statusName, String json) {
        record("updateSystemStatus", statusName, json);
        return true;
    }

    @Override
    public String getRobotInfo(int key, String param) {
        record("getRobotInfo", key, param);
        return robotInfo.get(key);
    }

    @Override
    public void getRobotStatus(String statusName, IStatusListener l)
            throws android.os.RemoteException {
        record("getRobotStatus", statusName, l);
        String data = robotStatus.get(statusName);
        if (l != null && data != null) {
            l.onStatusUpdate(statusName, data);
        }
    }

    @Override
    public boolean updateRobotStatus(int status) {
        record("updateRobotStatus", status);
        return true;
    }

    @Override
    public boolean switchScreen(boolean on) {
        record("switchScreen", on);
        return true;
    }

    @Override
    public void setLanguage(String lang) {
        record("setLanguage", lang);
    }

    @Override
    public void disableFunctionKey() {
        record("disableFunctionKey");
    }

    @Override
    public void enableFunctionKey() {
        record("enableFunctionKey");
    }

    @Override
    public String reportTask(Task task) {
        record("reportTask", task);
        tasks.add(task);
        return task == null ? null : task.getTaskId();
    }

    @Override
    public void reportTaskEvent(TaskEvent event) {
        record("reportTaskEvent", event);
    }

    @Override
    public List<Task> getCurrentTask() {
        record("getCurrentTask");
        return new ArrayList<>(tasks);
    }
}
