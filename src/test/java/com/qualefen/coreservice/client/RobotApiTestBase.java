/*
 * Shared set-up of the RobotApi tests: before each test the core-service stand-in is served to
 * bindService and RobotApi (a process-wide singleton) is connected to it as an app does; after it,
 * RobotApi is disconnected. Helpers read back what reached the stand-in and record what reaches a
 * listener, with the looper it ran on.
 */
package com.qualefen.coreservice.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.stubs.CoreServiceStub;
import com.qualefen.stubs.ModuleRegistryStub;
import com.qualefen.stubs.ModuleRegistryStub.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

abstract class RobotApiTestBase {

    /** What the host passes to onServiceDisconnected when the core service goes away. */
    static final ComponentName CORE = new ComponentName("com.qualefen.coreservice",
            "com.qualefen.coreservice.service.CoreService");

    final RobotApi api = RobotApi.getInstance();
    final List<String> apiEvents = new ArrayList<>();
    final ApiListener apiListener = new ApiListener() {
        @Override
        public void onApiConnected() {
            apiEvents.add("connected");
        }

        @Override
        public void onApiDisconnected() {
            apiEvents.add("disconnected");
        }
    };
    Application app;
    CoreServiceStub service;
    ModuleRegistryStub registry;

    @Before
    public void connect() {
        app = RuntimeEnvironment.getApplication();
        service = CoreServiceStub.install(app);
        registry = service.registry;
        api.connectServer(app, apiListener);
        idle();
    }

    @After
    public void disconnect() {
        api.disconnectApi();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String looperName() {
        Looper looper = Looper.myLooper();
        return looper == Looper.getMainLooper() ? "main" : String.valueOf(looper);
    }

    /** The latest action the stand-in received, after checking its action id. */
    Call action(int actionId) {
        Call call = registry.last("startAction");
        assertEquals(actionId, call.arg(1));
        return call;
    }

    static JSONObject json(Call action) throws JSONException {
        return new JSONObject((String) action.arg(2));
    }

    /** The params string of a CommandBean request, after checking its command type. */
    static String cmdParams(Call action, String cmdType) throws JSONException {
        JSONObject command = json(action);
        assertEquals(cmdType, command.getString("cmdType"));
        return command.getString("params");
    }

    /** What the stand-in's answer to the action looks like once it reached a Recorder. */
    static String answer(Call action) {
        return "main result 0 " + action.arg(2) + " " + action.arg(0);
    }

    /** Records each callback with extra data as "looper kind code data extra". */
    static class Recorder extends CommandListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onResult(int status, String data, String extraData) {
            events.add(looperName() + " result " + status + " " + data + " " + extraData);
        }

        @Override
        public void onError(int code, String data, String extraData) {
            events.add(looperName() + " error " + code + " " + data + " " + extraData);
        }

        @Override
        public void onStatusUpdate(int status, String data, String extraData) {
            events.add(looperName() + " status " + status + " " + data + " " + extraData);
        }
    }

    /** Records each status update as "looper type data". */
    static class StatusRecorder extends StatusListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStatusUpdate(String type, String data) {
            events.add(looperName() + " " + type + " " + data);
        }
    }
}
