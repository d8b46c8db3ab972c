/*
 * Stand-in for the robot core service's permission binder (not on this machine): records each
 * register and unregister call and keeps the registered permission listeners (once each, as the
 * service's callback list does) so a test can push activity, crash, ANR and process events
 * through them.
 */
package com.qualefen.stubs;

import com.qualefen.coreservice.IPermissionApi;
import com.qualefen.coreservice.listener.IPermissionListener;

import java.util.ArrayList;
import java.util.List;

public class PermissionApiStub extends IPermissionApi.Stub {
    public final List<String> calls = new ArrayList<>();
    public final List<IPermissionListener> listeners = new ArrayList<>();

    public PermissionApiStub() {
    }

    @Override
    public void registerPermissionListener(IPermissionListener l) {
        calls.add("registerPermissionListener");
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    @Override
    public void unregisterPermissionListener(IPermissionListener l) {
        calls.add("unregisterPermissionListener");
        listeners.remove(l);
    }
}
