/*
 * Hardware module callback registered with the core service: mount, inspection, reset, upgrade,
 * status, language, app control, status sockets and sync/async commands.
 */
package com.qualefen.coreservice;

import com.qualefen.coreservice.IInspectCallBack;
import com.qualefen.coreservice.bean.Command;
import com.qualefen.coreservice.config.ServiceConfig;

interface IHWService {
    List<Command> mount(String deviceId, in ServiceConfig config);
    void startInspect(IInspectCallBack callBack);
    void reset();
    void startUpgrade(String filePath, String fileMd5);
    int getHWStatus();
    void setLanguage(String language);
    void switchAppControl(String pkgName, String taskClassName);
    boolean startStatusSocket(String socketId, int socketPort);
    boolean closeStatusSocket(String socketId, int socketPort);
    String exeSyncCommand(String commandId, String param, String paramExtra);
    void exeAsyncCommand(String commandId, String param, String paramExtra);
    String getBoardName();
    String getVersion(String subType);
    boolean isNeedUpgrade(String subType, String version);
}
