/*
 * Hands the client a request to parse; the client answers through finishModuleParser(reqId, ...).
 */
package com.qualefen.coreservice.listener;

interface IModuleCallback {
    void onSendRequest(int reqId, String reqType, String reqText, String reqParam);
}
