/*
 * Receives the log-level broadcast that RLog.initRLog registers it for and passes the int extra
 * "level" (1 all, 2 info and debug, 3 debug only) to RLog.setLogLevel. A broadcast without the
 * extra changes nothing.
 */
package com.qualefen.coreservice.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualefen.coreservice.client.log.RLog;

public class LogBroadcastReceiver extends BroadcastReceiver {

    private static final String EXTRA_LEVEL = "level";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.hasExtra(EXTRA_LEVEL)) {
            RLog.setLogLevel(intent.getIntExtra(EXTRA_LEVEL, 0));
        }
    }
}
