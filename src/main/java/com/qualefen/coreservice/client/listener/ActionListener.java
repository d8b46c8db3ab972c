/*
 * Callbacks of one action request: its result, its error and any number of status updates, each
 * in a plain form and a form with extra data. The dispatcher calls both forms of each event, so
 * every method here does nothing by itself; override the ones of interest.
 */
package com.qualefen.coreservice.client.listener;

import android.os.RemoteException;

public class ActionListener {

    public void onResult(int status, String responseString) throws RemoteException {
    }

    public void onResult(int status, String responseString, String extraData) {
    }

    public void onError(int errorCode, String errorString) throws RemoteException {
    }

    public void onError(int errorCode, String errorString, String extraData)
            throws RemoteException {
    }

    public void onStatusUpdate(int status, String data) throws RemoteException {
    }

    public void onStatusUpdate(int status, String data, String extraData) {
    }
}
