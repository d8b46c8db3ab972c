/*
 * ActionListener for command-style requests. Results and status updates are re-declared without
 * a checked exception, so they can be called outside a try; errors keep RemoteException.
 */
package com.qualefen.coreservice.client.listener;

import android.os.RemoteException;

public class CommandListener extends ActionListener {

    @Override
    public void onResult(int status, String responseString) {
    }

    @Override
    public void onResult(int status, String responseString, String extraData) {
    }

    @Override
    public void onError(int errorCode, String errorString) throws RemoteException {
    }

    @Override
    public void onError(int errorCode, String errorString, String extraData)
            throws RemoteException {
    }

    @Override
    public void onStatusUpdate(int status, String data) {
    }

    @Override
    public void onStatusUpdate(int status, String data, String extraData) {
    }
}
