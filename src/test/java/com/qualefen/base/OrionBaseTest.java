/*
 * Tests the API-use analytics against the report server stand-in: OrionBase.logApi events are
 * cached as files, posted in one batch by the upload timer and a forced event at once, with the
 * listener told; then the cache trim and expiry, and failed and rejected uploads.
 */
package com.qualefen.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.base.analytics.controller.AnalyticsReportManager;
import com.qualefen.base.analytics.interfaces.OnReportResultListener;
import com.qualefen.base.analytics.model.Event;
import com.qualefen.stubs.AnalyticsServerStub;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each test runs against a fresh report-server stub and a freshly started OrionBase, and reads the
 * outcome from three places: the files in the cache directory, the bodies the stub received, and
 * the callbacks recorded in told.
 */
@RunWith(RobolectricTestRunner.class)
public class OrionBaseTest {
    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000; the tests use it to backdate
     * cached file names.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Directory the tests count cached event files in; each test expects one file per logged event
     * here.
     */
    private final File cache = new File(app.getCacheDir(), "analytics_");
    /** What the listener was told: "success", "fail:<code>" or "exception", in order. */
    private final List<String> told = new CopyOnWriteArrayList<>();
    /**
     * A failure is recorded with the "code" that optInt reads from the result, so a result without
     * a code is recorded as "fail:0".
     */
    private final OnReportResultListener listener = new OnReportResultListener() {
        @Override
        public void onReportSuccess(String postData, JSONObject result) {
            told.add("success");
        }

        @Override
        public void onReportFail(String postData, JSONObject result) {
            told.add("fail:" + result.optInt("code"));
        }

        @Override
        public void onReportException(String postData, String message) {
            told.add("exception");
        }
    };
    private AnalyticsServerStub server;

    @Before
    public void setUp() throws Exception {
        server = new AnalyticsServerStub();
        // Points the report URL at this test's stub; tearDown clears it again after closing the
        // stub.
        System.setProperty(AnalyticsConfig.REPORT_URL_PROPERTY, server.url());
        // OrionBase starts once per process and Robolectric runs all tests in one: start afresh
        Field manager = OrionBase.class.getDeclaredField("sManager");
        manager.setAccessible(true);
        manager.set(null, null);
        OrionBase.start(app, listener);
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty(AnalyticsConfig.REPORT_URL_PROPERTY);
    }

    @Test
    public void apiUseIsCachedThenUploadedInABatchAndForcedEventsAtOnce() throws Exception {
        OrionBase.logApi(1, "101", "{\"x\":1}");
        OrionBase.logApi(2, "playText", "{\"text\":\"hi\"}");
        assertEquals(2, cache.list().length);
        assertTrue(server.bodies.isEmpty());

        runUploadTimer();
        assertEquals(1, server.bodies.size());
        JSONArray batch = new JSONArray(server.bodies.get(0));
        Set<String> events = new HashSet<>();
        for (int i = 0; i < batch.length(); i++) {
            JSONObject event = batch.getJSONObject(i);
            assertEquals(app.getPackageName(), event.getString("package"));
            events.add(event.getInt("type") + " " + event.getString("api") + " " + event.getString("params"));
        }
        assertEquals(Set.of("1 101 {\"x\":1}", "2 playText {\"text\":\"hi\"}"), events);
        assertEquals(0, cache.list().length);
        assertEquals(List.of("success"), told);

        // A forced event, the true argument, is posted at once, and its body is an array holding
        // only its params; it leaves no cache file behind.
        new AnalyticsReportManager(app, listener).report(new Event("alarm", "{\"level\":3}", true));
        assertEquals(2, server.bodies.size());
        assertEquals("[{\"level\":3}]", server.bodies.get(1));
        assertEquals(List.of("success", "success"), told);
        assertEquals(0, cache.list().length);
    }

    @Test
    public void fullCacheDropsItsOldest500Files() throws Exception {
        assertTrue(cache.mkdirs());
        long start = System.currentTimeMillis() - DAY;
        for (int i = 0; i < 100000; i++) {
            assertTrue(new File(cache, "api_log_old_" + (start + i) + ".ich").createNewFile());
        }
        OrionBase.logApi(1, "101", "{}");
        assertEquals(99501, cache.list().length);
        assertFalse(new File(cache, "api_log_old_" + (start + 499) + ".ich").exists());
        assertTrue(new File(cache, "api_log_old_" + (start + 500) + ".ich").exists());
    }

    @Test
    public void eventsOlderThanSevenDaysAreDeletedBeforeTheNextIsCached() throws Exception {
        assertTrue(cache.mkdirs());
        // Eight days old is past the seven-day limit, and six days old is inside it. Afterwards
        // the kept file and the new event's file remain, which makes 2.
        File expired = new File(cache, "api_log_old_" + (System.currentTimeMillis() - 8 * DAY) + ".ich");
        File kept = new File(cache, "api_log_old_" + (System.currentTimeMillis() - 6 * DAY) + ".ich");
        assertTrue(expired.createNewFile() && kept.createNewFile());
        OrionBase.logApi(1, "101", "{}");
        assertFalse(expired.exists());
        assertTrue(kept.exists());
        assertEquals(2, cache.list().length);
    }

    @Test
    public void failedUploadsKeepTheEventsCached() throws Exception {
        // With the stub closed, each post ends in onReportException. One timer run over the single
        // cached event is expected to report it twice while keeping the file.
        server.close();
        OrionBase.logApi(1, "101", "{}");
        runUploadTimer();
        assertEquals(List.of("exception", "exception"), told);
        assertEquals(1, cache.list().length);

        // A forced event that cannot be sent is cached rather than lost, so the cache grows to 2
        // and the listener hears one more exception.
        new AnalyticsReportManager(app, listener).report(new Event("alarm", "{\"level\":3}", true));
        assertEquals(3, told.size());
        assertEquals(2, cache.list().length);
        assertTrue(server.bodies.isEmpty());
    }

    @Test
    public void rejectedUploadIsToldOnceAndDropped() throws Exception {
        // The stub answers 500. The batch reaches it once, the listener is told the code once, and
        // the event is removed from the cache, not kept for a retry.
        server.code = 500;
        OrionBase.logApi(1, "101", "{}");
        runUploadTimer();
        assertEquals(List.of("fail:500"), told);
        assertEquals(1, server.bodies.size());
        assertEquals(0, cache.list().length);
    }

    /** Lets one upload interval pass and waits until the analytics threads have done its work. */
    private static void runUploadTimer() {
        // Moves the clock one upload interval ahead so the timer's delayed work is due.
        ShadowSystemClock.advanceBy(Duration.ofMillis(AnalyticsConfig.TIMING_REPORT_INTERVAL));
        // Only live loopers on the analytics thread are idled, so a looper whose thread has ended
        // is skipped.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("analytics.handler.thread")
                    && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
    }
}
