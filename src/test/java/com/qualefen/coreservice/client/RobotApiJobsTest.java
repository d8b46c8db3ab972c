/*
 * One test per job of RobotApi, each through RobotApi as an app calls it and the
 * core-service stand-in: what reached the stand-in, and what came back to the caller's listener
 * (on the main looper) or return value.
 */
package com.qualefen.coreservice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.google.gson.Gson;
import com.qualefen.coreservice.bean.Task;
import com.qualefen.coreservice.bean.TaskEvent;
import com.qualefen.coreservice.client.actionbean.CruiseRouteBean;
import com.qualefen.coreservice.client.actionbean.GongFuBean;
import com.qualefen.coreservice.client.actionbean.LedLightBean;
import com.qualefen.coreservice.client.actionbean.Pose;
import com.qualefen.coreservice.client.actionbean.PushReportBean;
import com.qualefen.coreservice.client.module.ModuleCallbackApi;
import com.qualefen.stubs.ModuleRegistryStub.Call;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RobotApiJobsTest extends RobotApiTestBase {

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty recorder.
     */
    private final Recorder rec = new Recorder();

    @Test
    public void connectTellsListenerAndHandsPoolToSubApis() {
        String pkg = app.getPackageName();
        assertEquals(List.of("connected"), apiEvents);
        assertTrue(api.isApiConnectedService());
        // registry, then person, settings, account and permission sub-APIs
        assertEquals(List.of("1:" + pkg, "3:" + pkg, "4:null", "7:null", "2:null"),
                service.queries);

        // disconnectApi must unbind the very connection object that was used to bind.
        api.disconnectApi();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(api.apiConnection));
    }

    @Test
    public void navigationToPlaceAndPathsToGoals() throws Exception {
        assertEquals(0, api.startNavigation(11, "reception", 0.2, 30000, rec));
        Call nav = action(14);
        JSONObject bean = json(nav);
        assertEquals("reception", bean.getString("destination"));
        assertEquals(30000, bean.getLong("time"));
        assertEquals(11, bean.getInt("reqId"));
        // Nothing reaches the recorder until the main looper runs, so answers are posted to the
        // main looper rather than delivered inline.
        assertTrue(rec.events.isEmpty());
        idle();
        assertEquals(List.of(answer(nav)), rec.events);

        // The listener may be null. The goals go out as a command bean under action 100, and each
        // goal name is wrapped in its own {"name": ...} object, in list order.
        assertEquals(0, api.getNaviPathInfoToGoals(12, Arrays.asList("A", "B"), null));
        assertEquals("[{\"name\":\"A\"},{\"name\":\"B\"}]",
                cmdParams(action(100), "cmd_navi_get_navi_path_info_to_goals"));
    }

    @Test
    public void renameMap() throws Exception {
        assertEquals(0, api.renameMap(13, "floor1", "lobby", rec));
        Call call = action(261);
        // The params of this command are themselves a JSON string, holding both the old and the
        // new map name.
        JSONObject names = new JSONObject(cmdParams(call, "cmd_navi_rename_map"));
        assertEquals("floor1", names.getString("old_map_name"));
        assertEquals("lobby", names.getString("new_map_name"));
        idle();
        assertEquals(List.of(answer(call)), rec.events);
    }

    @Test
    public void cruiseAlongRoute() throws Exception {
        Gson gson = new Gson();
        // The poses are built from JSON with Gson, the same library that turns them back into the
        // route array checked below.
        List<Pose> route = Arrays.asList(
                gson.fromJson("{\"x\":1.0,\"y\":2.0,\"theta\":0.5}", Pose.class),
                gson.fromJson("{\"x\":3.0,\"y\":4.0,\"theta\":1.5}", Pose.class));
        // Arguments in order: request id 14, route, start point 1, docking indexes [0, 1],
        // listener.
        assertEquals(0, api.startCruise(14, route, 1, Arrays.asList(0, 1), rec));
        Call call = action(23);
        JSONObject bean = json(call);
        JSONArray sent = bean.getJSONArray("route");
        assertEquals(2, sent.length());
        assertEquals(3.0, sent.getJSONObject(1).getDouble("x"), 0);
        assertEquals(1.5, sent.getJSONObject(1).getDouble("theta"), 0);
        assertEquals(1, bean.getInt("startPoint"));
        assertEquals("[0,1]", bean.getJSONArray("dockingPoints").toString());
        idle();
        assertEquals(List.of(answer(call)), rec.events);

        // Feeding the sent bean back as robot info 113 shows that getNaviCruiseRoute parses the
        // same shape that startCruise writes.
        registry.robotInfo.put(113, (String) call.arg(2));
        CruiseRouteBean stored = api.getNaviCruiseRoute();
        assertEquals(3.0, stored.getRoute().get(1).getX(), 0);
        assertEquals(1, stored.getStartPoint());
        assertEquals(List.of(0, 1), stored.getDockingPoints());
    }

    @Test
    public void autoCharge() throws Exception {
        assertEquals(0, api.startNaviToAutoChargeAction(15, 90000, rec));
        Call call = action(21);
        JSONObject bean = json(call);
        assertEquals(90000, bean.getLong("timeout"));
        // The call passes no charge type, so the chargeType of 1 comes from
        // startNaviToAutoChargeAction itself.
        assertEquals(1, bean.getInt("chargeType"));
        assertEquals(15, bean.getInt("reqId"));
        idle();
        assertEquals(List.of(answer(call)), rec.events);
    }

    @Test
    public void bodyFollow() throws Exception {
        // Arguments map in order to personID 42, lostTime 3000, setTrackTime 60000, linearSpeed
        // 0.5, angularSpeed 1.0 and distanceR2P 1.5.
        assertEquals(0, api.startBodyFollowAction(16, 42, 3000, 60000, 0.5, 1.0, 1.5, rec));
        Call call = action(35);
        JSONObject bean = json(call);
        assertEquals(42, bean.getInt("personID"));
        assertEquals(3000, bean.getLong("lostTime"));
        assertEquals(60000, bean.getLong("setTrackTime"));
        assertEquals(0.5, bean.getDouble("linearSpeed"), 0);
        assertEquals(1.0, bean.getDouble("angularSpeed"), 0);
        assertEquals(1.5, bean.getDouble("distanceR2P"), 0);
        idle();
        assertEquals(List.of(answer(call)), rec.events);
    }

    @Test
    public void moveHead() throws Exception {
        // Each axis has its own mode string, and an angle may be negative, as the vertical -10
        // shows.
        assertEquals(0, api.moveHead(17, "relative", "absolute", 30, -10, 50, 40, rec));
        Call call = action(266);
        JSONObject bean = json(call);
        assertEquals("relative", bean.getString("horizontalMode"));
        assertEquals("absolute", bean.getString("verticalMode"));
        assertEquals(30, bean.getInt("horizontalAngle"));
        assertEquals(-10, bean.getInt("verticalAngle"));
        assertEquals(50, bean.getInt("horizontalMaxSpeed"));
        assertEquals(40, bean.getInt("verticalMaxSpeed"));
        idle();
        assertEquals(List.of(answer(call)), rec.events);

        GongFuBean wave = new GongFuBean();
        wave.setAction("wave");
        // A null listener is accepted. Fields of GongFuBean that were never set are left out, so
        // the JSON holds only the action and the request id.
        assertEquals(0, api.startPlayAction(22, wave, null));
        assertEquals("{\"action\":\"wave\",\"reqId\":22}", action(27).arg(2));
    }

    @Test
    public void remoteRegisterWithPictures() throws Exception {
        // The picture paths are sent under "pictures" in the order given.
        assertEquals(0, api.remoteRegister(18, "Ann", Arrays.asList("/p/1.jpg", "/p/2.jpg"), rec));
        Call call = action(167);
        JSONObject info = new JSONObject(cmdParams(call, "cmd_remote_register"));
        assertEquals("Ann", info.getString("name"));
        JSONArray pictures = info.getJSONArray("pictures");
        assertEquals(List.of("/p/1.jpg", "/p/2.jpg"), List.of(pictures.get(0), pictures.get(1)));
        idle();
        assertEquals(List.of(answer(call)), rec.events);
    }

    @Test
    public void lightAndWakeUp() throws Exception {
        // setLight goes straight to the registry's setLight with the id and the raw JSON; it does
        // not go through startAction.
        assertEquals(0, api.setLight(2, "{\"color\":\"red\"}", null));
        assertEquals(List.of(2, "{\"color\":\"red\"}"), registry.last("setLight").args);
        LedLightBean led = new LedLightBean();
        led.setLightId(2);
        led.setR(255);
        led.setB(64);
        // The green channel was never set and serialises as 0; the fields appear in the order
        // lightId, r, g, b.
        assertEquals(0, api.setLedLight(23, led));
        assertEquals(List.of(23, "{\"lightId\":2,\"r\":255,\"g\":0,\"b\":64}"),
                registry.last("setLedLight").args);

        // The float angle 45 arrives as 45.0, together with isNeedMoveHead false, on action 18.
        assertEquals(0, api.wakeUp(19, 45f, false, rec));
        Call call = action(18);
        JSONObject bean = json(call);
        assertEquals(45.0, bean.getDouble("angle"), 0);
        assertFalse(bean.getBoolean("isNeedMoveHead"));
        idle();
        assertEquals(List.of(answer(call)), rec.events);
    }

    @Test
    public void statusListenerAndRobotStatus() throws Exception {
        StatusRecorder listener = new StatusRecorder();
        String id = api.registerStatusListener("battery", listener);
        assertEquals("battery", registry.last("registerStatusListener").arg(0));
        registry.statusListeners.get(id).onStatusUpdate("battery", "{\"level\":50}");

        registry.robotStatus.put("emergency", "{\"pressed\":false}");
        // getRobotStatus answers through the same listener, and both answers land on the main
        // looper in the order they were sent.
        api.getRobotStatus("emergency", listener);
        idle();
        assertEquals(List.of("main battery {\"level\":50}", "main emergency {\"pressed\":false}"),
                listener.events);
    }

    @Test
    public void robotInfoParsed() throws Exception {
        // Robot info answers arrive as strings, and each getter parses its own format: "true"
        // becomes a boolean, "87" an int, an object a Pose, and an array a list of Poses.
        registry.robotInfo.put(101, "true");
        registry.robotInfo.put(102, "87");
        registry.robotInfo.put(108, "true");
        registry.robotInfo.put(112, "{\"x\":1.5,\"y\":-2.0,\"theta\":0.25}");
        registry.robotInfo.put(115, "[{\"x\":1,\"y\":2,\"theta\":0},{\"x\":3,\"y\":4,\"theta\":1}]");

        assertTrue(api.getChargeStatus());
        assertEquals(87, api.getBatteryLevel());
        Pose pose = api.getCurrentPose();
        assertEquals(List.of(1.5, -2.0, 0.25), List.of(pose.getX(), pose.getY(), pose.getTheta()));
        List<Pose> places = api.getPlaceList();
        assertEquals(2, places.size());
        // JSON integers such as 3 and 1 come back as doubles 3.0 and 1.0 in the Pose.
        assertEquals(List.of(3.0, 4.0, 1.0),
                List.of(places.get(1).getX(), places.get(1).getY(), places.get(1).getTheta()));
        // isRobotInlocations sends the names and the range as a JSON object in the second argument
        // of getRobotInfo.
        assertTrue(api.isRobotInlocations("A,B", 0.5));
        JSONObject query = new JSONObject((String) registry.last("getRobotInfo").arg(1));
        assertEquals("A,B", query.getString("name"));
        assertEquals(0.5, query.getDouble("range"), 0);
    }

    @Test
    public void moduleCallbackAnsweredThroughFinishModuleParser() throws Exception {
        ModuleCallbackApi callback = new ModuleCallbackApi() {
            @Override
            public void onSendRequest(int reqId, String reqType, String reqText, String reqParam) {
                api.finishModuleParser(reqId, true, reqType + ":" + reqText);
            }
        };
        api.setCallback(callback);
        assertSame(callback, registry.callback);
        registry.callback.onSendRequest(5, "ask", "hello", "{}");
        assertEquals(List.of(5, true, "ask:hello"), registry.last("finishModuleWithResponse").args);

        assertTrue(api.finishModuleParser(6, false));
        assertEquals(List.of(6, false), registry.last("finishModuleParser").args);
        registry.active = true;
        assertTrue(api.isActive());
    }

    @Test
    public void switchesAndRobotStatus() {
        // Clears the calls logged during connect, so the list below holds only this test's calls,
        // in order.
        registry.calls.clear();
        api.disableEmergency();
        api.enableBattery();
        api.disableFunctionKey();
        api.resetSystemStatus();
        assertTrue(api.updateRobotStatus(2));
        // updateStandbyStatus(true, ...) becomes updateSystemStatus of type system_standby, with
        // standby_status "start" added after the fields it was given.
        assertTrue(api.updateStandbyStatus(true, "{\"scene\":\"night\"}"));
        assertEquals("[disableEmergency[], enableBattery[], disableFunctionKey[], "
                + "resetSystemStatus[], updateRobotStatus[2], updateSystemStatus[system_standby, "
                + "{\"scene\":\"night\",\"standby_status\":\"start\"}]]", registry.calls.toString());
    }

    @Test
    public void taskReports() throws Exception {
        Task first = new Task();
        first.setTaskId("t1");
        Task second = new Task();
        second.setTaskId("t2");
        // reportTask takes a supplier and returns the reported task's id; getCurrentTasks then
        // lists the tasks in the order they were reported.
        assertEquals("t1", api.reportTask(() -> first));
        assertEquals("t2", api.reportTask(() -> second));
        TaskEvent event = new TaskEvent();
        event.setTaskId("t1");
        api.reportTaskEvent(() -> event);
        assertSame(event, registry.last("reportTaskEvent").arg(0));
        assertEquals(List.of(first, second), api.getCurrentTasks());

        PushReportBean done = new PushReportBean();
        done.setTaskId("t1");
        done.setTaskType("guide");
        done.setExecResult("ok");
        done.setExecData("{}");
        PushReportBean failed = new PushReportBean();
        failed.setTaskId("t2");
        failed.setExecResult("fail");
        // Fields left unset on the second report, task_type and exec_data, are missing from its
        // JSON; the reports keep their list order.
        assertEquals(0, api.pushTaskReport(24, List.of(done, failed), null));
        assertEquals("[{\"task_id\":\"t1\",\"task_type\":\"guide\",\"exec_result\":\"ok\","
                + "\"exec_data\":\"{}\"},{\"task_id\":\"t2\",\"exec_result\":\"fail\"}]",
                cmdParams(action(100), "cmd_remote_push_task_report"));
    }

    @Test
    public void installApkAndInspection() throws Exception {
        // installApk hands installPatch a Bundle holding the file path and the task id, and
        // returns true.
        assertTrue(api.installApk(20, "/sdcard/app.apk", "task-9"));
        Bundle bundle = (Bundle) registry.last("installPatch").arg(0);
        assertEquals("/sdcard/app.apk", bundle.getString("filePath"));
        assertEquals("task-9", bundle.getString("task_id"));

        assertEquals(0, api.startInspection(21, 60000, rec));
        Call call = action(20);
        // The inspection timeout is sent under the key "timeOut", spelled with a capital O.
        assertEquals(60000, json(call).getLong("timeOut"));
        idle();
        assertEquals(List.of(answer(call)), rec.events);
    }
}
