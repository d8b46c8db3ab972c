/*
 * RobotSettingApi over the core service stand-in (typed values set and read back, a
 * listener told on the API's looper), then its int/float fallbacks and repeat registration.
 */
package com.qualefen.coreservice.client.robotsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.coreservice.client.RobotApi;
import com.qualefen.coreservice.listener.IRobotSettingListener;
import com.qualefen.stubs.CoreServiceStub;
import com.qualefen.stubs.RobotSettingApiStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Robolectric runner supplies the Application and a main looper that the test drives by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class RobotSettingApiTest {
    private RobotSettingApiStub service;
    /**
     * JUnit builds a new test object for each test method, so getInstance is called again before
     * every test.
     */
    private final RobotSettingApi api = RobotSettingApi.getInstance();

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        service = CoreServiceStub.install(app).settings;
        RobotApi.getInstance().connectServer(app, null);
        // Robolectric delivers service connections through the main looper. Idling it finishes the
        // bind before any test calls the API.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void valuesAreSetAndReadAndAListenerHearsItsKeys() throws Exception {
        // Synchronized because the listener runs on the API's own thread, not the test thread.
        final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch done = new CountDownLatch(1);
        RobotSettingListener listener = new RobotSettingListener() {
            @Override
            public void onRobotSettingChanged(String key) {
                heard.add(Thread.currentThread().getName() + " " + key);
                done.countDown();
            }
        };
        // Only "volume" is registered. So robot_name and speed must not reach the listener, and
        // heard ends with exactly one entry.
        api.registerRobotSettingListener(listener, "volume");

        api.setRobotString("robot_name", "Ada");
        api.setRobotFloat("speed", 0.75f);
        api.setRobotInt("volume", 7);
        assertEquals("Ada", api.getRobotString("robot_name"));
        assertEquals(0.75f, api.getRobotFloat("speed"), 0);
        assertEquals(7, api.getRobotInt("volume"));
        assertEquals("7", service.values.get("volume"));
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The thread name shows that the callback ran on the API's looper thread, named
        // RobotSettingApi.
        assertEquals(Arrays.asList("RobotSettingApi volume"), heard);

        api.unRegisterRobotSettingListener(listener);
        assertTrue(service.listeners.isEmpty());
    }

    @Test
    public void intAndFloatFallBackToZeroWhenTheTextDoesNotParse() {
        service.values.put("ratio", "1.5");
        service.values.put("mode", "abc");
        // "1.5" fails as an int and gives 0, yet reads as 1.5 as a float. "abc" gives 0 either
        // way.
        assertEquals(0, api.getRobotInt("ratio"));
        assertEquals(1.5f, api.getRobotFloat("ratio"), 0);
        assertEquals(0, api.getRobotInt("mode"));
        assertEquals(0f, api.getRobotFloat("mode"), 0);
        // An empty key with nothing stored reads as empty text and as int 0.
        assertEquals("", api.getRobotString(""));
        assertEquals(0, api.getRobotInt(""));
    }

    @Test
    public void repeatRegistrationKeepsTheDispatcherAndMergesKeys() {
        RobotSettingListener listener = new RobotSettingListener();
        api.registerRobotSettingListener(listener, "a", "b");
        // This is the dispatcher that the API registered with the service for this listener.
        IRobotSettingListener first = service.listeners.keySet().iterator().next();
        api.registerRobotSettingListener(listener, "b", "c");
        api.registerRobotSettingListener(listener);
        assertEquals(1, service.listeners.size());
        // The second call's keys come first, then the earlier key not yet listed: {a,b} then {b,c}
        // gives [b,c,a]. The call with no keys adds nothing and registers no second dispatcher.
        assertEquals(Arrays.asList("b", "c", "a"), service.listeners.get(first));

        api.unRegisterRobotSettingListener(listener);
        api.registerRobotSettingListener(listener, "d");
        IRobotSettingListener second = service.listeners.keySet().iterator().next();
        // After unregistering, registering again creates a new dispatcher that holds only the new
        // key.
        assertNotSame(first, second);
        assertEquals(Arrays.asList("d"), service.listeners.get(second));
    }
}
