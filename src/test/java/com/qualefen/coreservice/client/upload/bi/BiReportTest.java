/*
 * Tests the BI reports against the BI server stand-in: BaseBiReport and CallChainReport rows reach
 * it as JSON lines after BiReport.init, and rows reported while the server is down are buffered,
 * the last 20 kept, and delivered when the client reconnects.
 */
package com.qualefen.coreservice.client.upload.bi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.qualefen.stubs.BiServerStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BiReportTest {

    @Test
    public void reportsReachTheBiServerAsJsonLines() throws Exception {
        try (BiServerStub server = new BiServerStub()) {
            BiReport.init();
            // Advances the main looper by five seconds so that work init posted there, including
            // delayed work, runs before any report.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            BaseBiReport usage = new BaseBiReport("robot_usage");
            usage.addData("action", "charge");
            usage.addData("count", 2);
            usage.report();
            // reportD is expected to arrive with level 1 and notForce true. A plain report arrives
            // with level 0.
            new CallChainReport("bi_test_chain", "charging").addSourceRobotOs()
                    .addNodeMethodName("startCharge").reportD();
            new CallChainReport("bi_test_chain", "charging").addNodeMethodName("stopCharge").report();

            // Lines from other reports are filtered out. The wait ends at three matches or after
            // ten seconds.
            List<String> lines = server.await(
                    l -> l.contains("\"robot_usage\"") || l.contains("\"bi_test_chain\""), 3, 10_000);
            assertEquals(3, lines.size());
            Map<String, JSONObject> byMethod = new HashMap<>();
            for (String line : lines) {
                JSONObject json = new JSONObject(line);
                Map<String, String> data = fields(json.getString("data"));
                // Call-chain rows are keyed by node_method_name, giving startCharge and
                // stopCharge. The plain row has no such field, so it falls back to action, giving
                // charge.
                byMethod.put(data.getOrDefault("node_method_name", data.get("action")), json);
            }
            JSONObject normal = byMethod.get("charge");
            // data is a query string such as "action=charge&count=2". The int 2 arrives as text,
            // and pair order does not matter once it is a map.
            assertEquals(Map.of("action", "charge", "count", "2"), fields(normal.getString("data")));
            assertEquals("bi_type_normal", normal.getString("type"));
            assertEquals(0, normal.getInt("level"));

            JSONObject chainD = byMethod.get("startCharge");
            Map<String, String> data = fields(chainD.getString("data"));
            assertEquals("charging", data.get("business_name"));
            assertEquals("robot_os", data.get("source"));
            assertTrue(data.get("ctime").matches("\\d+"));
            assertEquals("bi_type_call_chain", chainD.getString("type"));
            assertEquals(1, chainD.getInt("level"));
            assertTrue(chainD.getBoolean("notForce"));

            JSONObject chainV = byMethod.get("stopCharge");
            assertEquals("bi_type_call_chain", chainV.getString("type"));
            assertEquals(0, chainV.getInt("level"));
        }
    }

    @Test
    public void reportsMadeWhileTheServerIsDownAreBufferedKeepingTheLast20() throws Exception {
        // Nothing listens on the port yet, so every send fails.
        BiReport.init();
        for (int i = 1; i <= 21; i++) {
            BiReport.report("bi_test_buffer", "n=" + i);
            // Waiting for the i-th failure before the next report ensures that all 21 rows are
            // taken while the server is down.
            awaitBrokenSends(i);
        }
        try (BiServerStub server = new BiServerStub()) {
            // the client's own retry, ten seconds after the first failed connect, reconnects
            List<String> lines = server.await(l -> l.contains("\"bi_test_buffer\""), 20, 30_000);
            // A set compares contents only, since delivery order is not checked.
            Set<String> delivered = new HashSet<>();
            for (String line : lines) {
                delivered.add(new JSONObject(line).getString("data"));
            }
            Set<String> expected = new HashSet<>();
            // Only n=2 to n=21 are expected: with 21 rows and room for 20, the oldest, n=1, is
            // dropped.
            for (int i = 2; i <= 21; i++) {
                expected.add("n=" + i);
            }
            assertEquals(expected, delivered);
        }
    }

    /** Waits until the client has found the server missing for count sends. */
    private static void awaitBrokenSends(int count) throws InterruptedException {
        // Polls every 5 ms for up to ten seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            int broken = 0;
            // Counts the client's failed sends from the messages logged under the BiSocketClient
            // tag.
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BiSocketClient")) {
                if (item.msg.equals("handleSocketBroken")) {
                    broken++;
                }
            }
            // The count is cumulative across calls, so reaching it means this send has also
            // failed.
            if (broken >= count) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("send " + count + " never failed");
    }

    /**
     * Turns "a=1&b=2" into {a=1, b=2}. A split limit of 2 keeps any '=' inside a value, and a pair
     * without '=' makes kv[1] throw.
     */
    private static Map<String, String> fields(String data) {
        Map<String, String> result = new HashMap<>();
        for (String pair : data.split("&")) {
            String[] kv = pair.split("=", 2);
            result.put(kv[0], kv[1]);
        }
        return result;
    }
}
