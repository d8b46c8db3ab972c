/*
 * Core service interface for hardware modules: callback registration, requests and commands,
 * async responses and status, reports, status listeners and status sockets.
 */
package com.qualefen.coreservice;

import com.qualefen.coreservice.IHWService;
import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IStatusListener;

interface IRobotCore {
    void registerHWCallback(String componentId, IHWService callback);
    int sendRequest(String reqType, String requestText, String reqParam);
    int sendCommand(String cmdType, String params, boolean isContinue, IActionListener l);
    void sendAsyncResponse(String commandId, int errorCode, String paramJsonData);
    void sendAsyncStatus(String commandId, String paramJsonData);
    void sendStatusReport(String moduleId, String eventType, String paramJsonData);
    void sendExceptionReport(String moduleId, String errorType, String paramJsonData);
    String registerStatusListener(String type, IStatusListener l);
    boolean unregisterStatusListener(String id);
    boolean startStatusSocket(String socketId, int socketPort);
    boolean closeStatusSocket(String socketId, int socketPort);
}
