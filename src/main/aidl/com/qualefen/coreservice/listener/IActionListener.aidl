/*
 * Callback for a remote action or command: final result, error, and progress status, each also
 * in a form carrying extra data.
 */
package com.qualefen.coreservice.listener;

interface IActionListener {
    void onResult(int status, String responseString);
    void onError(int errorCode, String errorString);
    void onStatusUpdate(int status, String data);
    void onResultWithExtraData(int status, String responseString, String extraData);
    void onErrorWithExtraData(int errorCode, String errorString, String extraData);
    void onStatusUpdateWithExtraData(int status, String data, String extraData);
}
