/*
 * PermissionApi over the core service stand-in: every activity, crash, ANR and process
 * event pushed by the service reaches a PermissionListener on the API's looper, with its values.
 */
package com.qualefen.coreservice.client.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.qualefen.coreservice.client.RobotApi;
import com.qualefen.coreservice.listener.IPermissionListener;
import com.qualefen.stubs.CoreServiceStub;
import com.qualefen.stubs.PermissionApiStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A single test: one listener takes every kind of event the service can push, and the recorded
 * lines show both the values and the thread they arrived on.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionApiTest {

    @Test
    public void serviceEventsReachTheListenerOnTheApiLooper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is installed before connecting so the connection binds to it.
        PermissionApiStub service = CoreServiceStub.install(app).permission;
        RobotApi.getInstance().connectServer(app, null);
        // Lets the connection finish on the main looper before the API is used.
        shadowOf(Looper.getMainLooper()).idle();

        // Synchronized because the listener runs on the API's thread while the test thread reads
        // the list after await.
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        // Eight counts, one for each event pushed below, each of which must reach its own listener
        // method.
        final CountDownLatch done = new CountDownLatch(8);
        PermissionListener listener = new PermissionListener() {
            // Records the thread name and the values in order; boxed primitives print as plain
            // numbers and booleans.
            private void hear(Object... values) {
                heard.add(Thread.currentThread().getName() + " " + Arrays.asList(values));
                done.countDown();
            }

            @Override
            public void activityStarting(Intent intent, String pkg) {
                hear(intent.getAction(), pkg);
            }

            @Override
            public void activityResuming(String pkg) {
                hear(pkg);
            }

            @Override
            public void appCrashed(String name, int pid, String shortMsg, String longMsg,
                    long time, String stack) {
                hear(name, pid, shortMsg, longMsg, time, stack);
            }

            @Override
            public void appEarlyNotResponding(String name, int pid, String annotation) {
                hear(name, pid, annotation);
            }

            @Override
            public void appNotResponding(String name, int pid, String stats) {
                hear(name, pid, stats);
            }

            @Override
            public void systemNotResponding(String msg) {
                hear(msg);
            }

            @Override
            public void onForegroundActivitiesChanged(int pid, int uid, boolean foreground) {
                hear(pid, uid, foreground);
            }

            @Override
            public void onProcessDied(int pid, int uid) {
                hear(pid, uid);
            }
        };
        // Registration hands one IPermissionListener to the service, which this test reads as
        // index 0.
        PermissionApi.getInstance().registerPermissionListener(listener);

        // The object the API gave the service; calling it plays the service's side of each event.
        IPermissionListener remote = service.listeners.get(0);
        remote.activityStarting(new Intent("app.OPEN"), "com.app");
        remote.activityResuming("com.app");
        remote.appCrashed("com.app", 41, "NPE", "NPE at x", 1000L, "trace");
        remote.appEarlyNotResponding("com.app", 42, "slow");
        remote.appNotResponding("com.app", 43, "cpu 90%");
        remote.systemNotResponding("watchdog");
        remote.onForegroundActivitiesChanged(44, 10001, true);
        remote.onProcessDied(45, 10002);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // Every line is prefixed "PermissionApi", so all eight were delivered on the API's thread,
        // in the order they were pushed, with each value intact (the long 1000L prints as 1000).
        assertEquals(Arrays.asList(
                "PermissionApi [app.OPEN, com.app]",
                "PermissionApi [com.app]",
                "PermissionApi [com.app, 41, NPE, NPE at x, 1000, trace]",
                "PermissionApi [com.app, 42, slow]",
                "PermissionApi [com.app, 43, cpu 90%]",
                "PermissionApi [watchdog]",
                "PermissionApi [44, 10001, true]",
                "PermissionApi [45, 10002]"), heard);

        PermissionApi.getInstance().unregisterPermissionListener(listener);
        // Exactly two calls reach the service: one register and one unregister.
        assertEquals(Arrays.asList("registerPermissionListener", "unregisterPermissionListener"),
                service.calls);
    }
}
