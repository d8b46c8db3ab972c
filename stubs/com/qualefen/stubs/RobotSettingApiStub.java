/*
 * Stand-in for the robot core service's settings binder (not on this machine): keeps settings in
 * values (a test may put some in first), keeps each registered listener with its key list, and
 * tells every listener registered for a key when that key is set.
 */
package com.qualefen.stubs;

import com.qualefen.coreservice.IRobotSettingApi;
import com.qualefen.coreservice.listener.IRobotSettingListener;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RobotSettingApiStub extends IRobotSettingApi.Stub {
    public final Map<String, String> values = new HashMap<>();
    /** Registered listeners, each with a copy of the key list of its latest registration. */
    public final Map<IRobotSettingListener, List<String>> listeners = new LinkedHashMap<>();

    public RobotSettingApiStub() {
    }

    @Override
    public String getRobotSetting(String key) {
        return values.get(key);
    }

    @Override
    public void setRobotSetting(String key, String value) throws RemoteException {
        values.put(key, value);
        for (Map.Entry<IRobotSettingListener, List<String>> e
                : new ArrayList<>(listeners.entrySet())) {
            if (e.getValue().contains(key)) {
                e.getKey().onRobotSettingChanged(key);
            }
        }
    }

    @Override
    public void registerRobotSettingListener(List<String> keyList, IRobotSettingListener l) {
        listeners.put(l, new ArrayList<>(keyList));
    }

    @Override
    public void unregisterRobotSettingListener(IRobotSettingListener l) {
        listeners.remove(l);
    }
}
