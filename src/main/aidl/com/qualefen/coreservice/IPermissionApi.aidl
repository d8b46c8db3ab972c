/*
 * Registers and removes listeners for activity and process events.
 */
package com.qualefen.coreservice;

import com.qualefen.coreservice.listener.IPermissionListener;

interface IPermissionApi {
    void registerPermissionListener(IPermissionListener l);
    void unregisterPermissionListener(IPermissionListener l);
}
