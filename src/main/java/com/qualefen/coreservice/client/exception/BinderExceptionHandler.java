/*
 * Last stop for exceptions raised while a hardware service handles a call from the core service:
 * the exception is logged and the binder call returns normally, so it does not reach the caller's
 * process.
 */
package com.qualefen.coreservice.client.exception;

import android.util.Log;

public class BinderExceptionHandler {

    private static final String TAG = "BinderExceptionHandler";

    private BinderExceptionHandler() {
    }

    public static void handle(Exception e) {
        Log.e(TAG, "Exception in binder call", e);
    }
}
