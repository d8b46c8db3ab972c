/*
 * Handler on the looper where listener callbacks run. Dispatchers post messages whose obj is an
 * IMsgHandle; handling a message runs that object's handleMessage on this looper.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class DispatchHandler extends Handler {

    DispatchHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof IMsgHandle) {
            ((IMsgHandle) msg.obj).handleMessage();
        }
    }
}
