/*
 * Tests the CPU/memory sampler: once started it hands the plugin handler CPU use from the dumpsys
 * stand-in, each process's memory use from the ActivityManager stand-in, temperatures and
 * frequencies from the sysfs stand-in and the storage size, each as its ReportData type, and stop ends its thread; then the dumpsys cpuinfo line parsers.
 */
package com.qualefen.base.cpumemory.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.qualefen.base.report.ReportData;
import com.qualefen.base.util.ShellUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class CPUMemoryReportCanaryCoreTest {
    /**
     * System property naming the root directory the sampler reads sysfs files from; it is cleared
     * after each test.
     */
    private static final String SYSFS_ROOT = "qualefen.sysfs.root";

    @After
    public void tearDown() {
        System.clearProperty(SYSFS_ROOT);
    }

    @Test
    public void startedSamplerReportsEachKindOfSampleUntilStopped() throws Exception {
        System.setProperty(SYSFS_ROOT, new File("stubs/sysfs").getAbsolutePath());
        // StatFs counts blocks, so a megabyte is 1,048,576 / BLOCK_SIZE blocks. The storage size
        // is registered as 2048 MB total, 600 MB free and 512 MB available, and the report is
        // expected to carry the available figure of 512, not the free one.
        int blocksPerMegabyte = 1024 * 1024 / ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(),
                2048 * blocksPerMegabyte, 600 * blocksPerMegabyte, 512 * blocksPerMegabyte);
        // The sampler thread adds reports while the test thread reads them, so the list must be
        // safe to use across threads.
        List<ReportData> reports = new CopyOnWriteArrayList<>();
        CPUMemoryReportCanaryCore core = CPUMemoryReportCanaryCore.getInstance();
        core.init(RuntimeEnvironment.getApplication());
        core.setPluginHandler(reports::add);
        core.start();

        Looper looper = samplerLooper();
        // Nine minutes lets every pending sample fall due; a single idle is then expected to yield
        // exactly one report of each kind.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(9));
        shadowOf(looper).idle();

        List<Integer> types = new ArrayList<>();
        for (ReportData report : reports) {
            types.add(report.type);
        }
        // The order is CPU 6, memory 7, temperature 8, frequency 10 and storage 9, and the get
        // indices below rely on it.
        assertEquals(List.of(6, 7, 8, 10, 9), types);

        JSONArray cpu = reports.get(0).data.getJSONArray("cpu_info");
        assertTrue(cpu.length() > 0);
        // Set when some row names the process "java", the test's own JVM; every row must also show
        // a positive ratio.
        boolean thisJvm = false;
        for (int i = 0; i < cpu.length(); i++) {
            assertTrue(Float.parseFloat(cpu.getJSONObject(i).getString("ratio")) > 0);
            thisJvm |= cpu.getJSONObject(i).getString("pid_cpu").equals("java");
        }
        assertTrue(thisJvm);
        // type 7: each row's PSS is the process's real one (the ActivityManager stand-in); the
        // total also counts the rows past the first ten that are not white-listed
        String meminfo = ShellUtils.execCommand("dumpsys meminfo", false).successMsg;
        JSONArray memory = reports.get(1).data.getJSONArray("memory_info");
        assertTrue(memory.length() > 0);
        long sum = 0;
        for (int i = 0; i < memory.length(); i++) {
            long size = Long.parseLong(memory.getJSONObject(i).getString("app_size"));
            assertTrue(size > 0);
            // Each row's name must appear in the dumpsys meminfo output in the form ": name (pid
            // ".
            assertTrue(meminfo.contains(": " + memory.getJSONObject(i).getString("pid_memory") + " (pid "));
            sum += size;
        }
        assertTrue(Long.parseLong(reports.get(1).data.getString("total")) >= sum);

        JSONArray zones = reports.get(2).data.getJSONArray("temperature_info");
        // Zone names, types and temperatures are passed through as read, for example a temperature
        // of 41000 rather than 41.
        assertEquals(2, zones.length());
        assertEquals("thermal_zone0 cpu-thermal 41000", zone(zones.getJSONObject(0)));
        assertEquals("thermal_zone1 battery 38500", zone(zones.getJSONObject(1)));

        JSONArray cores = reports.get(3).data.getJSONArray("frequency_info");
        assertEquals(2, cores.length());
        assertEquals("1804800", cores.getJSONObject(0).getString("freq"));
        assertEquals("cpu1", cores.getJSONObject(1).getString("cpu"));
        assertEquals("1401600", cores.getJSONObject(1).getString("freq"));

        JSONObject storage = reports.get(4).data;
        assertEquals(512, storage.getInt("available"));
        assertEquals(2048, storage.getInt("total"));

        core.stop();
        // The join is bounded at ten seconds so that a sampler thread that never ends fails the
        // test instead of hanging it.
        looper.getThread().join(10_000);
        assertFalse(looper.getThread().isAlive());
    }

    @Test
    public void cpuinfoRowsGiveRateAndNameAndTheLastLineTheTotal() {
        // getRate reads the leading percentage, 12.5, and getPidName reads the text between the
        // pid's slash and the colon, system_server. A header line without a percentage gives a
        // rate of 0, and a Load line gives an empty name.
        String row = "  12.5% 1234/system_server: 8% user + 4.5% kernel / faults: 12 minor";
        assertEquals(12.5f, CPUMemoryReportCanaryCore.DumpsysCpuCMD.getRate(row), 0f);
        assertEquals("system_server", CPUMemoryReportCanaryCore.DumpsysCpuCMD.getPidName(row));
        assertEquals(0f, CPUMemoryReportCanaryCore.DumpsysCpuCMD.getRate("CPU usage from 5000ms to 0ms ago:"), 0f);
        assertEquals("", CPUMemoryReportCanaryCore.DumpsysCpuCMD.getPidName("Load: 1.0 / 0.5 / 0.2"));
        assertEquals(25.5f, CPUMemoryReportCanaryCore.DumpsysCpuCMD.getTotal(
                "25.5% TOTAL: 15% user + 10.5% kernel + 0% iowait"), 0f);
    }

    /**
     * Joins a zone's name, type and temperature so that one string comparison checks all three.
     */
    private static String zone(JSONObject zone) throws Exception {
        return zone.getString("zone") + " " + zone.getString("type") + " " + zone.getString("temp");
    }

    /**
     * Finds the live looper of the sampler thread and fails the test when there is none.
     */
    private static Looper samplerLooper() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("cpuMemory.report.thread")
                    && looper.getThread().isAlive()) {
                return looper;
            }
        }
        throw new AssertionError("the sampler has no thread");
    }
}
