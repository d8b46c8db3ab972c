/*
 * Base of the app's module callback, handed to RobotApi.setCallback. The core service calls
 * onSendRequest(reqId, reqType, reqText, reqParam) with each request for the module; the app
 * answers it through RobotApi.finishModuleParser(reqId, ...).
 */
package com.qualefen.coreservice.client.module;

import com.qualefen.coreservice.listener.IModuleCallback;

public abstract class ModuleCallbackApi extends IModuleCallback.Stub {
}
