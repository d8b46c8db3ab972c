/*
 * The rules RobotApi's jobs rest on, through the core-service stand-in: the person stream's
 * fan-out and its -119 restart, the latest callback replayed on each connect, the status id
 * reused by unregister, the file hand-off of the cloud map list, and a request while disconnected
 * returning -1 and the getters their defaults.
 */
package com.qualefen.coreservice.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qualefen.coreservice.client.listener.Person;
import com.qualefen.coreservice.client.listener.PersonInfoListener;
import com.qualefen.coreservice.client.module.ModuleCallbackApi;
import com.qualefen.coreservice.listener.IActionListener;
import com.qualefen.coreservice.listener.IStatusListener;
import com.qualefen.stubs.ModuleRegistryStub.Call;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RobotApiRulesTest extends RobotApiTestBase {

    /** The person stream keeps the first request for its restarts, so every test sends this one. */
    private static final int PERSON_REQ = 30;

    /** Records each person event as "looper data status ids", and each person's timestamp. */
    private static class PersonRecorder implements PersonInfoListener {
        /**
         * One entry per callback, in arrival order.
         */
        final List<String> events = new ArrayList<>();
        /**
         * One timestamp per person across all data callbacks, not one per callback.
         */
        final List<Long> stamps = new ArrayList<>();

        @Override
        public void onResult(int status, String responseString) {
            events.add(looperName() + " result " + status + " " + responseString);
        }

        @Override
        public void onData(int status, List<Person> data) {
            List<Integer> ids = new ArrayList<>();
            for (Person person : data) {
                ids.add(person.getId());
                stamps.add(person.getTimestamp());
            }
            events.add(looperName() + " data " + status + " " + ids);
        }
    }

    private static IActionListener remote(Call action) {
        return (IActionListener) action.arg(3);
    }

    @Test
    public void personStreamFansOutToEverySubscriberAndStopsWithTheLast() throws Exception {
        PersonRecorder first = new PersonRecorder();
        PersonRecorder second = new PersonRecorder();
        assertEquals(0, api.startGetAllPersonInfo(PERSON_REQ, first));
        assertEquals(0, api.startGetAllPersonInfo(PERSON_REQ, second));
        List<Call> requests = registry.all("startAction");
        assertEquals(2, requests.size());
        JSONObject command = json(action(141));
        // The person request is continuous, and its params ask the looper for "continuous" and set
        // isNeedInvalidPerson to 0.
        assertTrue(command.getBoolean("isContinue"));
        JSONObject params = new JSONObject(cmdParams(requests.get(0), "cmd_head_get_all_person_infos"));
        assertEquals("continuous", params.getString("looper"));
        assertEquals(0, params.getInt("isNeedInvalidPerson"));

        long before = System.currentTimeMillis();
        // The answer goes only to the second request's listener, yet both recorders get it, so
        // delivery fans out to every subscriber. The JSON has no timestamps.
        remote(requests.get(1)).onStatusUpdateWithExtraData(1, "[{\"id\":7},{\"id\":9}]", "");
        idle();
        assertEquals(List.of("main data 1 [7, 9]"), first.events);
        assertEquals(List.of("main data 1 [7, 9]"), second.events);
        assertEquals(2, first.stamps.size());
        // Since the input carries no time, each person's timestamp is filled in when it arrives,
        // between before and now.
        for (long stamp : first.stamps) {
            assertTrue(stamp >= before && stamp <= System.currentTimeMillis());
        }

        // Stopping one of two subscribers returns 1 and sends no stopAction; stopping the last
        // returns 0 and sends stopAction with the request id, action 141 and true.
        assertEquals(1, api.stopGetAllPersonInfo(PERSON_REQ, first));
        assertNull(registry.last("stopAction"));
        assertEquals(0, api.stopGetAllPersonInfo(PERSON_REQ, second));
        assertEquals(List.of(PERSON_REQ, 141, true), registry.last("stopAction").args);
    }

    @Test
    public void personStreamRestartsOnError119OnlyWhileSubscribed() throws Exception {
        PersonRecorder listener = new PersonRecorder();
        api.startGetAllPersonInfo(PERSON_REQ, listener);
        Call started = action(141);

        // Error -119 makes the client send startAction again with the same first three arguments,
        // all of them taken from the first request.
        remote(started).onErrorWithExtraData(-119, "lost", "");
        idle();
        Call restarted = registry.last("startAction");
        assertEquals(2, registry.all("startAction").size());
        assertEquals(started.args.subList(0, 3), restarted.args.subList(0, 3));

        // Once the last subscriber has left, a later -119 sends no new request, and the error
        // never reaches the listener.
        api.stopGetAllPersonInfo(PERSON_REQ, listener);
        remote(restarted).onErrorWithExtraData(-119, "lost", "");
        idle();
        assertEquals(2, registry.all("startAction").size());
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void callbackIsReplayedOnEachConnect() {
        api.apiConnection.onServiceDisconnected(CORE);
        ModuleCallbackApi callback = new ModuleCallbackApi() {
            @Override
            public void onSendRequest(int reqId, String reqType, String reqText, String reqParam) {
            }
        };
        registry.calls.clear();
        api.setCallback(callback);
        assertTrue(registry.calls.isEmpty());

        api.connectServer(app, apiListener);
        idle();
        assertSame(callback, registry.last("setCallback").arg(0));

        ModuleCallbackApi later = new ModuleCallbackApi() {
            @Override
            public void onSendRequest(int reqId, String reqType, String reqText, String reqParam) {
            }
        };
        // A newer callback replaces the stored one, so the following connect sends the newer
        // callback and not the first.
        api.setCallback(later);
        api.apiConnection.onServiceDisconnected(CORE);
        api.connectServer(app, apiListener);
        idle();
        assertSame(later, registry.last("setCallback").arg(0));
    }

    @Test
    public void unregisterStatusListenerSendsTheIdGivenAtRegister() throws Exception {
        StatusRecorder listener = new StatusRecorder();
        String id = api.registerStatusListener("battery", listener);
        // The id returned by register is also kept on the listener, and unregister sends that same
        // id.
        assertEquals(id, listener.getId());
        IStatusListener kept = registry.statusListeners.get(id);

        assertTrue(api.unregisterStatusListener(listener));
        assertEquals(List.of(id), registry.last("unregisterStatusListener").args);
        kept.onStatusUpdate("battery", "late");
        idle();
        assertTrue(listener.events.isEmpty());
    }

    @Test
    public void cloudMapListIsReadFromTheHandedFileWhichIsThenDeleted() throws Exception {
        File file = new File(app.getCacheDir(), "maps.json");
        String maps = "[{\"map\":\"a\"},{\"map\":\"b\"}]";
        Files.write(file.toPath(), maps.getBytes(StandardCharsets.UTF_8));
        registry.replies.put(230, file.getPath());
        Recorder rec = new Recorder();

        assertEquals(0, api.getCloudMapListInfo(31, rec));
        assertEquals("file_back", cmdParams(action(230), "cmd_remote_get_map_list_info"));
        idle();
        // The recorder gets the file's contents as data and an empty string as extra data, and the
        // file is deleted after it is read.
        assertEquals(List.of("main result 0 " + maps + " "), rec.events);
        assertFalse(file.exists());
    }

    @Test
    public void callsWhileDisconnectedFailWithoutReachingTheService() {
        // Acts as the host dropping the service: the listener hears "disconnected" and
        // isApiConnectedService turns false.
        api.apiConnection.onServiceDisconnected(CORE);
        assertEquals(List.of("connected", "disconnected"), apiEvents);
        assertFalse(api.isApiConnectedService());
        registry.calls.clear();
        Recorder rec = new Recorder();

        assertEquals(-1, api.startNavigation(32, "reception", 0.2, 30000, rec));
        assertFalse(api.getChargeStatus());
        assertEquals(0, api.getBatteryLevel());
        assertNull(api.getCurrentPose());
        idle();
        assertTrue(registry.calls.isEmpty());
        assertTrue(rec.events.isEmpty());
    }
}
