/*
 * Stand-in for the robot core service's hardware-core binder (not on this machine): records each
 * call with its arguments; on registerHWCallback it keeps the hardware service and mounts it with
 * the ServiceConfig a test put in configs under that component id, keeping the commands it
 * returns, so a test can then call the service back (startInspect, exeSyncCommand, ...) through
 * hwServices; answers sendRequest/sendCommand with the reply a test puts in, a command's
 * listener with a result carrying the request's params and type, and keeps status listeners
 * under ids made from their type.
 */
package com.qualefen.stubs;

import com.qualefen.coreservice.IHWService;
import com.qualefen.coreservice.IRobotCore;
import com.qualefen.coreservice.bean.Command;
import com.qualefen.coreservice.config.ServiceConfig;
import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IStatusListener;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RobotCoreStub extends IRobotCore.Stub {
    public final List<List<Object>> calls = new ArrayList<>();
    public final Map<String, ServiceConfig> configs = new HashMap<>();
    public final Map<String, IHWService> hwServices = new HashMap<>();
    public final Map<String, List<Command>> mounted = new HashMap<>();
    public final Map<String, IStatusListener> statusListeners = new HashMap<>();
    public int reply;
    private int lastStatusId;

    public RobotCoreStub() {
    }

    private void record(String method, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
    }

    @Override
    public void registerHWCallback(String componentId, IHWService callback) throws RemoteException {
        record("registerHWCallback", componentId);
        hwServices.put(componentId, callback);
        mounted.put(componentId, callback.mount(componentId, configs.get(componentId)));
    }

    @Override
    public int sendRequest(String reqType, String requestText, String reqParam) {
        record("sendRequest", reqType, requestText, reqParam);
        return reply;
    }

    @Override
    public int sendCommand(String cmdType, String params, boolean isContinue, IActionListener l)
            throws RemoteException {
        record("sendCommand", cmdType, params, isContinue);
        l.onResultWithExtraData(0, params, cmdType);
        return reply;
    }

    @Override
    public void sendAsyncResponse(String commandId, int errorCode, String paramJsonData) {
        record("sendAsyncResponse", commandId, errorCode, paramJsonData);
    }

    @Override
    public void sendAsyncStatus(String commandId, String paramJsonData) {
        record("sendAsyncStatus", commandId, paramJsonData);
    }

    @Override
    public void sendStatusReport(String moduleId, String eventType, String paramJsonData) {
        record("sendStatusReport", moduleId, eventType, paramJsonData);
    }

    @Override
    public void sendExceptionReport(String moduleId, String errorType, String paramJsonData) {
        record("sendExceptionReport", moduleId, errorType, paramJsonData);
    }

    @Override
    public String registerStatusListener(String type, IStatusListener l) {
        record("registerStatusListener", type);
        String id = type + "#" + (++lastStatusId);
        statusListeners.put(id, l);
        return id;
    }

    @Override
    public boolean unregisterStatusListener(String id) {
        record("unregisterStatusListener", id);
        return statusListeners.remove(id) != null;
    }

    @Override
    public boolean startStatusSocket(String socketId, int socketPort) {
        record("startStatusSocket", socketId, socketPort);
        return true;
    }

    @Override
    public boolean closeStatusSocket(String socketId, int socketPort) {
        record("closeStatusSocket", socketId, socketPort);
        return true;
    }
}
