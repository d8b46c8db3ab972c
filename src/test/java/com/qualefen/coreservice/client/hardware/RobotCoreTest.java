/*
 * RobotCore connected to the core service stand-in, with a HWService subclass that the
 * stand-in mounts and calls back; then HWService's enable flag and repeat mount, and RobotCore's
 * response envelopes and refused empty types.
 */
package com.qualefen.coreservice.client.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.coreservice.IHWService;
import com.qualefen.coreservice.IInspectCallBack;
import com.qualefen.coreservice.bean.Command;
import com.qualefen.coreservice.client.StatusListener;
import com.qualefen.coreservice.client.listener.CommandListener;
import com.qualefen.coreservice.client.listener.InitListener;
import com.qualefen.coreservice.config.ServiceConfig;
import com.qualefen.stubs.CoreServiceStub;
import com.qualefen.stubs.RobotCoreStub;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RobotCore is static, so init in connect() rebinds it to a fresh core service before each test;
 * the core records every call as a list of method name followed by arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotCoreTest {
    private RobotCoreStub core;
    /**
     * Counts onFinish calls from RobotCore.init; the first test expects exactly one after
     * connecting.
     */
    private int finished;

    /** A hardware service that logs each hook it reaches. */
    static class Lidar extends HWService {
        /**
         * The order of hooks reached, which the tests compare as a whole list.
         */
        final List<String> log = new ArrayList<>();
        /**
         * The same list instance must come back from the core after mounting, so the tests use
         * assertSame on it.
         */
        final List<Command> commands = Arrays.asList(new Command("scan"), new Command("stop"));
        /**
         * When set, the next onMount throws it and clears it first, so the following mount
         * succeeds; this models a mount that fails once.
         */
        RuntimeException mountFault;

        @Override
        public List<Command> onMount(String deviceId, ServiceConfig config) {
            log.add("mount " + deviceId + " " + config.getServiceName());
            if (mountFault != null) {
                RuntimeException fault = mountFault;
                mountFault = null;
                throw fault;
            }
            return commands;
        }

        @Override
        public void onInspectStart(IInspectCallBack callBack) {
            log.add("inspect");
        }

        @Override
        public void onReset() {
            log.add("reset");
        }

        @Override
        public boolean onUpgrade(String filePath, String fileMd5) {
            log.add("upgrade " + filePath + " " + fileMd5);
            return true;
        }

        @Override
        public String onSyncCommand(String commandId, String param, String paramExtra) {
            log.add("sync " + commandId + " " + param + " " + paramExtra);
            // The sync result "commandId:param" lets a test check it went through, e.g.
            // "scan:fast".
            return commandId + ":" + param;
        }

        @Override
        public void onAsyncCommand(String commandId, String param, String paramExtra) {
            log.add("async " + commandId + " " + param + " " + paramExtra);
        }

        @Override
        public String getBoardName() {
            return "board";
        }

        @Override
        public String getVersion(String subType) {
            return "1.0";
        }

        @Override
        public boolean isNeedUpgrade(String subType, String version) {
            return false;
        }
    }

    /** A config as the core service's JSON gives it (the enable key is the service's own). */
    private static ServiceConfig config(String name, boolean enable) {
        // Parsed with Gson so the enable flag is set through ServiceConfig's own field mapping;
        // the name is pasted in unescaped, so it must not contain quotes.
        return new Gson().fromJson(
                "{\"serviceName\":\"" + name + "\",\"是否启用\":" + enable + "}",
                ServiceConfig.class);
    }

    private List<Object> lastCall() {
        return core.calls.get(core.calls.size() - 1);
    }

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        // A fresh install before init so the core's calls, configs and mounted maps start empty.
        core = CoreServiceStub.install(app).core;
        RobotCore.init(app, new InitListener() {
            @Override
            public void onFinish() {
                finished++;
            }
        });
        // Lets the binding post its connection to the main looper, which is when onFinish runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hardwareServiceIsMountedAndCalledBackAndRequestsReachTheCore() throws Exception {
        assertEquals(1, finished);
        assertTrue(RobotCore.isConnected());
        // The config has to be in place before registering: onMount receives it and logs its
        // service name ("mount lidar-1 lidar").
        core.configs.put("lidar-1", config("lidar", true));
        Lidar lidar = new Lidar();
        // Mounting happens inside this call, since the commands are already in the core's mounted
        // map on the next line.
        RobotCore.registerHWService("lidar-1", lidar);
        assertSame(lidar.commands, core.mounted.get("lidar-1"));
        // The binder the core got for this device; calling it drives the hooks as the core would.
        IHWService remote = core.hwServices.get("lidar-1");
        remote.startInspect(null);
        assertEquals("scan:fast", remote.exeSyncCommand("scan", "fast", "x"));
        assertEquals(Arrays.asList("mount lidar-1 lidar", "inspect", "sync scan fast x"),
                lidar.log);

        // The core returns this value, and sendCommand and sendRequest pass it back unchanged.
        core.reply = 12;
        final List<String> answers = new ArrayList<>();
        CommandListener listener = new CommandListener() {
            @Override
            public void onResult(int status, String response, String extraData) {
                answers.add(status + " " + response + " " + extraData);
            }
        };
        // With this core the listener hears status 0, the params as the response and the command
        // type "scan" as extra data.
        assertEquals(12, RobotCore.sendCommand("scan", "{\"range\":5}", true, listener));
        assertEquals(Arrays.asList("0 {\"range\":5} scan"), answers);
        assertEquals(12, RobotCore.sendRequest("locate", "where", "{}"));
        assertEquals(Arrays.asList("sendRequest", "locate", "where", "{}"), lastCall());

        // The returned id keys the core's statusListeners map and is what unregisterStatusListener
        // takes.
        String id = RobotCore.registerStatusListener("battery", new StatusListener() {
            @Override
            public void onStatusUpdate(String type, String data) {
                answers.add(type + " " + data);
            }
        });
        core.statusListeners.get(id).onStatusUpdate("battery", "{\"level\":80}");
        // Index 1 because the command answer is already at index 0.
        assertEquals("battery {\"level\":80}", answers.get(1));
        assertTrue(RobotCore.unregisterStatusListener(id));
        assertTrue(RobotCore.startStatusSocket("lidar-raw", 9000));
        RobotCore.sendStatusReport("lidar-1", "online", "{\"rpm\":600}");
        RobotCore.sendExceptionReport("lidar-1", "fault", "{\"code\":3}");
        assertEquals(Arrays.asList("sendExceptionReport", "lidar-1", "fault", "{\"code\":3}"),
                lastCall());
        // The status report is the second-to-last call, so the two reports reach the core in the
        // order sent.
        assertEquals(Arrays.asList("sendStatusReport", "lidar-1", "online", "{\"rpm\":600}"),
                core.calls.get(core.calls.size() - 2));
    }

    @Test
    public void hooksRunWhileEnabledOrUnmountedAndOnlyUpgradePassesADisabledService()
            throws Exception {
        Lidar lidar = new Lidar();
        // Before mounting, an empty command id is dropped but "go" reaches onAsyncCommand, giving
        // the first log entry.
        lidar.exeAsyncCommand("", "p", "e");
        lidar.exeAsyncCommand("go", "p", "e");
        // Mounted with the enable flag false, so after mounting only startUpgrade gets through to
        // its hook.
        core.configs.put("lidar-2", config("lidar", false));
        RobotCore.registerHWService("lidar-2", lidar);
        IHWService remote = core.hwServices.get("lidar-2");
        remote.startInspect(null);
        remote.reset();
        // A disabled service answers a sync command with null instead of "scan:fast".
        assertNull(remote.exeSyncCommand("scan", "fast", null));
        remote.exeAsyncCommand("go", "p", "e");
        remote.startUpgrade("/data/fw.bin", "abc123");
        assertEquals(Arrays.asList("async go p e", "mount lidar-2 lidar",
                "upgrade /data/fw.bin abc123"), lidar.log);
    }

    @Test
    public void repeatMountKeepsTheFirstCommandsAndAFailedMountIsTriedAgain() {
        Lidar lidar = new Lidar();
        // The first onMount throws, so nothing is stored for lidar-3.
        lidar.mountFault = new IllegalStateException("not ready");
        core.configs.put("lidar-3", config("lidar", true));
        core.configs.put("lidar-4", config("other", true));
        RobotCore.registerHWService("lidar-3", lidar);
        assertNull(core.mounted.get("lidar-3"));
        // The retry calls onMount again and succeeds.
        RobotCore.registerHWService("lidar-3", lidar);
        // The same service under a second device id gets the first mount's commands without
        // onMount being called again, since the log ends with just two mounts, both for lidar-3.
        RobotCore.registerHWService("lidar-4", lidar);
        assertSame(lidar.commands, core.mounted.get("lidar-3"));
        assertSame(lidar.commands, core.mounted.get("lidar-4"));
        assertEquals(Arrays.asList("mount lidar-3 lidar", "mount lidar-3 lidar"), lidar.log);
    }

    @Test
    public void extraDataWrapsTheResultOrStatusInAnEnvelope() {
        // With extra data the result string is wrapped in a JSON object holding command_extra_data
        // and command_result (the result escaped as a string).
        RobotCore.sendAsyncResponse("c1", 0, "{\"a\":1}", "x");
        assertEquals(Arrays.asList("sendAsyncResponse", "c1", 0,
                "{\"command_extra_data\":\"x\",\"command_result\":\"{\\\"a\\\":1}\"}"), lastCall());
        // With null extra data the envelope holds only command_result.
        RobotCore.sendAsyncResponse("c2", 1, "{}", null);
        assertEquals(Arrays.asList("sendAsyncResponse", "c2", 1, "{\"command_result\":\"{}\"}"),
                lastCall());
        // The three-argument overload passes the result through unwrapped.
        RobotCore.sendAsyncResponse("c3", 2, "{\"b\":2}");
        assertEquals(Arrays.asList("sendAsyncResponse", "c3", 2, "{\"b\":2}"), lastCall());
        // Status uses the same envelope with command_status in place of command_result.
        RobotCore.sendAsyncStatus("c1", "{\"p\":50}", "y");
        assertEquals(Arrays.asList("sendAsyncStatus", "c1",
                "{\"command_extra_data\":\"y\",\"command_status\":\"{\\\"p\\\":50}\"}"),
                lastCall());
    }

    @Test
    public void emptyTypesAreRefusedWithMinusTwoBeforeReachingTheCore() {
        // Snapshot, so the final check proves neither refused request reached the core.
        int calls = core.calls.size();
        // An empty type, or a null one as next, returns -2 straight from RobotCore.
        assertEquals(-2, RobotCore.sendRequest("", "text", "{}"));
        assertEquals(-2, RobotCore.sendCommand(null, "{}", false, null));
        assertEquals(calls, core.calls.size());
    }
}
