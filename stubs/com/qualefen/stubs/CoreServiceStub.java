/*
 * Stand-in for the robot's core service (not on this machine): the binder pool that RobotApi and
 * RobotCore bind through IntentUtil.createExplicitIntent("com.qualefen.coreservice.service.CoreService",
 * IRobotBinderPool). queryBinder records each query and hands out the stand-in binders for the pool
 * indexes the library uses: 1 module registry, 2 permission, 3 person, 4 robot settings, 6 robot
 * core, 7 account. install does the host's part under Robolectric: it serves a new instance to that
 * bind intent, and unbinding does not call onServiceDisconnected (as on Android).
 */
package com.qualefen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.IntentUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowApplication;

public class CoreServiceStub extends IRobotBinderPool.Stub {

    public final ModuleRegistryStub registry = new ModuleRegistryStub();
    public final PersonApiStub person = new PersonApiStub();
    public final RobotSettingApiStub settings = new RobotSettingApiStub();
    public final AccountApiStub account = new AccountApiStub();
    public final PermissionApiStub permission = new PermissionApiStub();
    public final RobotCoreStub core = new RobotCoreStub();
    /** Each query as "index:packageName". */
    public final List<String> queries = new CopyOnWriteArrayList<>();

    public static CoreServiceStub install(Application app) {
        CoreServiceStub service = new CoreServiceStub();
        Intent intent = IntentUtil.createExplicitIntent(
                "com.qualefen.coreservice.service.CoreService", IRobotBinderPool.class.getName());
        ShadowApplication host = shadowOf(app);
        host.setUnbindServiceCallsOnServiceDisconnected(false);
        host.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(intent.getPackage(), intent.getAction()), service);
        return service;
    }

    @Override
    public IBinder queryBinder(int binderCode, String packageName) {
        queries.add(binderCode + ":" + packageName);
        switch (binderCode) {
            case 1:
                return registry;
            case 2:
                return permission;
            case 3:
                return person;
            case 4:
                return settings;
            case 6:
                return core;
            case 7:
                return account;
            default:
                return null;
        }
    }
}
