/*
 * Tests RLog: the log-level broadcast that initRLog listens for switches which of v, i and d
 * print, and pruneLog prints a repeated line once per expiry window with the count it swallowed.
 */
package com.qualefen.coreservice.client.log;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Log output is read back through Robolectric's ShadowLog by tag, in the order it was printed.
 */
@RunWith(RobolectricTestRunner.class)
public class RLogTest {
    private static final String TAG = "RLogTest";

    @Test
    public void levelBroadcastSetsWhatPrintsAndRepeatsAreThrottled() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the receiver for the level broadcast that sendLevel sends.
        RLog.initRLog(app);

        // At level 1 both v and i print.
        sendLevel(app, 1);
        RLog.v(TAG, "v at 1");
        RLog.i(TAG, "i at 1");
        // At level 3, among these three calls only d prints, so the full list holds just three
        // lines.
        sendLevel(app, 3);
        RLog.v(TAG, "v at 3");
        RLog.i(TAG, "i at 3");
        RLog.d(TAG, "d at 3");
        assertEquals(List.of("v at 1", "i at 1", "d at 3"), messages(TAG));

        // Level 2 is set before pruneLog's calls; its lines carry the count swallowed since the
        // last printed one.
        sendLevel(app, 2);
        // At 0 ms the first call prints with count 0.
        RLog.pruneLog("Prune", "busy", 1000);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // At 500 ms both calls fall inside the 1000 ms window and are swallowed.
        RLog.pruneLog("Prune", "busy", 1000);
        RLog.pruneLog("Prune", "busy", 1000);
        ShadowSystemClock.advanceBy(Duration.ofMillis(501));
        // At 1001 ms the window has passed, so this call prints and reports the 2 swallowed lines.
        RLog.pruneLog("Prune", "busy", 1000);
        assertEquals(List.of("busy   ++++++ expire count: 0", "busy   ++++++ expire count: 2"),
                messages("Prune"));
    }

    private static void sendLevel(Application app, int level) {
        // The receiver reads the level from the "level" extra of this action.
        app.sendBroadcast(new Intent("com.qualefen.coreservice.client.LogBroadcastReceiver")
                .putExtra("level", level));
        // Runs the receiver, which Robolectric delivers on the main looper, before the next log
        // call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> messages(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }
}
