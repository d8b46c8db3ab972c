/*
 * Samples per-process CPU and memory use, CPU temperature, CPU frequency and external storage size
 * on a timer, and hands each sample to the configured PluginHandler as a typed ReportData. One
 * singleton owns a single HandlerThread, so every sampling task runs serially off the caller's
 * thread. init must run before start or stop, and start schedules three tasks that each post their
 * own next run. The nested parser classes turn the text output of top, dumpsys cpuinfo and dumpsys
 * meminfo into JSON holding ctime, a per-process array and a total. stop clears every pending task
 * and ends the thread.
 */
package com.qualefen.base.cpumemory.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.base.cpumemory.aidl.ICpuFreMonitorCallback;
import com.qualefen.base.cpumemory.aidl.ITempMonitorCallback;
import com.qualefen.base.cpumemory.config.SharePluginInfo;
import com.qualefen.base.cpumemory.utils.CPUTemperatureInfo;
import com.qualefen.base.cpumemory.utils.CpuFrequency;
import com.qualefen.base.plugin.PluginHandler;
import com.qualefen.base.report.ReportData;
import com.qualefen.base.util.DeviceUtil;
import com.qualefen.base.util.Logger;
import com.qualefen.base.util.ShellUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class CPUMemoryReportCanaryCore {
    private final static String TAG = CPUMemoryReportCanaryCore.class.getSimpleName();

    /**
     * Bound to mHandlerThread's looper; all detection tasks are posted here, so they never overlap
     * one another.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;

    /**
     * Receiver of every report. It is read on the handler thread each cycle, so while it is null,
     * samples are still gathered and logged but then dropped.
     */
    private PluginHandler mPluginHandler;
    private Context mContext;
    /**
     * Optional listeners that get the raw JSON string before the matching report is built. They
     * are only called when mPluginHandler is also set.
     */
    private ICpuFreMonitorCallback mCpuFreMonitorCallback;
    private ITempMonitorCallback mTempMonitorCallback;

    private CPUMemoryReportCanaryCore() {

    }

    /**
     * Holder idiom: INSTANCE is created on the first call, and class initialization makes that
     * creation thread-safe.
     */
    public static CPUMemoryReportCanaryCore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final CPUMemoryReportCanaryCore INSTANCE = new CPUMemoryReportCanaryCore();
    }

    /**
     * Each call starts a new thread and replaces the references to any previous one. start and
     * stop dereference these fields, so they need init first.
     */
    public synchronized void init(Context context) {
        mHandlerThread = new HandlerThread("cpuMemory.report.thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        mContext = context;
    }

    /**
     * The first runs are staggered at 5, 7 and 9 minutes (300000, 420000 and 540000 ms). After
     * that, app info and CPU info repeat every 5 minutes and storage every 30 minutes. Each call
     * adds another chain of tasks, so calling start twice doubles the sampling.
     */
    public void start() {
        detectAppInfo(300000L);
        detectCPUInfo(420000L);
        detectStorage(540000L);
    }

    /**
     * Removes every pending task and quits the looper. A successor posted by a task that is
     * already running is refused by the quit looper. Sampling again needs init, because the thread
     * cannot be restarted.
     */
    public void stop() {
        Logger.d("stop cpu memory core", new Exception());
        mHandler.removeCallbacksAndMessages(null);
        mHandlerThread.quit();
    }

    /**
     * Reports CPU use as type 6 and memory use as type 7. An exception in the CPU half skips the
     * memory half for that cycle, because both share one try.
     */
    private void detectAppInfo(final long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject cpuJson = DumpsysCpuCMD.getCpuJsonObject();
                    android.util.Log.i("OrionBase", "detectAppInfo cpuJson = " + cpuJson);
                    if (mPluginHandler != null && cpuJson != null) {
                        ReportData cpuReportData = new ReportData();
                        cpuReportData.type = 6;
                        // The report gets its own object re-parsed from the string, not the
                        // instance that was logged.
                        cpuReportData.data = new JSONObject(cpuJson.toString());
                        mPluginHandler.handleData(cpuReportData);
                    }

                    JSONObject memoryJson = DumpsysMemCMD.getMemoryJsonObject(mContext);
                    android.util.Log.i("OrionBase", "detectAppInfo memoryJson = " + memoryJson);
                    if (mPluginHandler != null && memoryJson != null) {
                        ReportData memoryReportData = new ReportData();
                        memoryReportData.type = 7;
                        memoryReportData.data = new JSONObject(memoryJson.toString());
                        mPluginHandler.handleData(memoryReportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The repost sits after the catch, so the 5-minute cycle survives any failed
                // sample.
                detectAppInfo(300000L);
            }
        }, delayMillis);
    }

    /**
     * Reports temperature as type 8 and frequency as type 10, each only when its reader returned
     * non-null JSON. An exception from a reader or a callback ends the cycle early, but the repost
     * still happens.
     */
    private void detectCPUInfo(final long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = CPUTemperatureInfo.getTemperature();
                    android.util.Log.i("OrionBase", "detectTemperature json = " + json);
                    if (mPluginHandler != null && json != null) {
                        if (mTempMonitorCallback != null) {
                            mTempMonitorCallback.tempMonitor(json.toString());
                        }
                        ReportData reportData = new ReportData();
                        reportData.type = 8;
                        reportData.data = new JSONObject(json.toString());
                        mPluginHandler.handleData(reportData);
                    }

                    json = CpuFrequency.getCpuFrequency();
                    android.util.Log.i("OrionBase", "detectCpuFrequency json = " + json);
                    if (mPluginHandler != null && json != null) {
                        if (mCpuFreMonitorCallback != null) {
                            mCpuFreMonitorCallback.cpuFreMonitor(json.toString());
                        }
                        ReportData reportData = new ReportData();
                        reportData.type = 10;
                        reportData.data = new JSONObject(json.toString());
                        mPluginHandler.handleData(reportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only the first run uses the 420000 ms delay passed in by start; every later run
                // waits 300000 ms.
                detectCPUInfo(300000L);
            }
        }, delayMillis);
    }

    private void detectStorage(final long delayMillis) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // StatFs reads the primary external storage path. Its size figures are
                    // converted by DeviceUtil, and that conversion sets their units.
                    StatFs sdcardInfo = new StatFs(Environment.getExternalStorageDirectory().getPath());
                    int available = DeviceUtil.getAvailableSize(sdcardInfo);
                    int total = DeviceUtil.getTotalSize(sdcardInfo);
                    JSONObject json = new JSONObject();
                    json.put("ctime", System.currentTimeMillis());
                    json.put("available", available);
                    json.put("total", total);
                    Log.i(TAG, " sdcard storage = " + json.toString());
                    // No null check on json is needed here, because it is always built locally;
                    // only a missing handler suppresses the type 9 report.
                    if (mPluginHandler != null) {
                        ReportData reportData = new ReportData();
                        reportData.type = 9;
                        reportData.data = new JSONObject(json.toString());
                        mPluginHandler.handleData(reportData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Storage changes slowly, so later runs wait 1800000 ms (30 minutes).
                detectStorage(1800000L);
            }
        }, delayMillis);
    }

    /**
     * Set Plugin Handler
     *
     * @param pluginHandler {@link PluginHandler}
     */
    public void setPluginHandler(PluginHandler pluginHandler) {
        this.mPluginHandler = pluginHandler;
    }

    public void setCpuFreMonitorListener(ICpuFreMonitorCallback callback) {
        this.mCpuFreMonitorCallback = callback;
    }

    public void setTempMonitorCallback(ITempMonitorCallback callback) {
        this.mTempMonitorCallback = callback;
    }

    static class TopCMD {
        private static JSONObject getCpuJsonObject() {
            JSONObject json = null;
            try {
                ShellUtils.CommandResult result = ShellUtils.execCommand("top -m 20 -n 1", false);
                if (result != null && result.successMsg != null) {
                    String[] lines = result.successMsg.split("\n");
                    // At least six lines are required; with fewer, null is returned before any
                    // JSON is built.
                    if (lines == null || lines.length <= 5) {
                        return json;
                    }
                    json = new JSONObject();
                    JSONArray cpuArray = new JSONArray();
                    int total = getTotalCpu(lines[0]);

                    for (int i = 4; i < lines.length; i++) {
                        String infoRow = lines[i];
                        // If a row has no " N% " field, getRate returns "", so parseInt throws and
                        // the whole result becomes null.
                        int rate = Integer.parseInt(getRate(infoRow));
                        if (rate == 0) {
                            break;
                        }
                        JSONObject cpuInfo = new JSONObject();
                        cpuInfo.put("pid_cpu", getPidName(infoRow));//进程名
                        cpuInfo.put("ratio", getRate(infoRow));//cpu使用率
                        cpuArray.put(cpuInfo);
                    }
                    json.put("ctime", String.valueOf(System.currentTimeMillis()));
                    json.put("cpu_info", cpuArray);
                    json.put("total", String.valueOf(total));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a partially built result is discarded
                json = null;
            }
            return json;
        }

        /**
         * Adds the first two digit runs found in the line. For "User 12%, System 5%, IOW 0%" the
         * first find gives 12 and the second 5, so it returns 17. A line with no digits gives 0.
         */
        private static int getTotalCpu(String cpuRate) {
            int totalCpu = 0;

            try {
                Pattern p = Pattern.compile("\\D*(\\d+)\\D*");
                Matcher mu = p.matcher(cpuRate);

                int user = 0;
                int system = 0;
                if (mu.find()) {
                    user = Integer.parseInt(mu.group(1));
                }
                if (mu.find()) {
                    system = Integer.parseInt(mu.group(1));
                }
                totalCpu = user + system;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return totalCpu;
        }

        private static String getRate(String row) {
            String result = "";
            try {
                // The percentage must have a space on each side. For "1234  0  12% S
                // system_server" it yields "12".
                Pattern p = Pattern.compile(" (\\d+)% ");
                Matcher mu = p.matcher(row);

                if (mu.find()) {
                    result = mu.group(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        private static String getPidName(String pidCpu) {
            String result = "";
            try {
                // Takes the last whitespace-free token that ends the line, so "… 12% S
                // system_server" gives "system_server".
                Pattern p = Pattern.compile(" (\\S+)$");
                Matcher mu = p.matcher(pidCpu);

                if (mu.find()) {
                    result = mu.group(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Parses dumpsys cpuinfo. Process rows start at index 2 and stop at the first row whose rate
     * parses as 0, and the last line supplies the overall total.
     */
    public static class DumpsysCpuCMD {
        public static JSONObject getCpuJsonObject() {
            JSONObject json = null;
            try {
                ShellUtils.CommandResult result = ShellUtils.execCommand("dumpsys cpuinfo", false);
                if (result != null && result.successMsg != null) {
                    String[] lines = result.successMsg.split("\n");
                    // At least four lines are required: two header lines, one or more rows and a
                    // final total line.
                    if (lines == null || lines.length <= 3) {
                        return json;
                    }
                    json = new JSONObject();
                    JSONArray cpuArray = new JSONArray();

                    for (int i = 2; i < lines.length; i++) {
                        String infoRow = lines[i];
                        float rate = getRate(infoRow);
                        // getRate also returns 0 when a line has no percentage, so the first
                        // non-process line ends the list.
                        if (rate == 0) {
                            break;
                        }
                        JSONObject cpuInfo = new JSONObject();
                        cpuInfo.put("pid_cpu", getPidName(infoRow));//进程名
                        cpuInfo.put("ratio", String.valueOf(rate));//cpu使用率
                        cpuArray.put(cpuInfo);
                    }
                    json.put("ctime", String.valueOf(System.currentTimeMillis()));
                    json.put("cpu_info", cpuArray);
                    // For a last line such as "25% TOTAL: 15% user + 10% kernel", getTotal returns
                    // 25.0, which is written as "25.0".
                    json.put("total", String.valueOf(getTotal(lines[lines.length - 1])));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a partially built result is discarded
                json = null;
            }
            return json;
        }

        public static float getRate(String row) {
            float result = 0.0f;
            try {
                // The first space-framed percentage in the row is the process total. For "  12.5%
                // 1234/system_server: 8% user + 4.5% kernel" it gives 12.5. A bare " % " makes
                // parseFloat throw, which is caught, so the result stays 0.
                Pattern p = Pattern.compile(" (\\d*\\.*\\d*)% ");
                Matcher mu = p.matcher(row);

                if (mu.find()) {
                    result = Float.parseFloat(mu.group(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        public static String getPidName(String pidCpu) {
            String result = "";
            try {
                // Takes the name between "pid/" and ": ". For "1234/system_server: " that is
                // "system_server"; a row without that shape gives "".
                Pattern p = Pattern.compile("\\d+[\\/](\\S+): ");
                Matcher mu = p.matcher(pidCpu);

                if (mu.find()) {
                    result = mu.group(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        public static float getTotal(String topCpu) {
            float result = 0.0f;
            try {
                // Reads the number just before "% TOTAL", for example 25.0 from "25% TOTAL:"; if
                // it is absent, 0 is returned.
                Pattern p = Pattern.compile("(\\d*\\.*\\d*)% TOTAL");
                Matcher m = p.matcher(topCpu);
                if (m.find()) {
                    result = Float.parseFloat(m.group(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Parses dumpsys meminfo. Rows run from index 4 to the first empty line, and each row's PSS
     * comes from DeviceUtil.getAppMemory for the parsed pid, not from the text. The first ten rows
     * are always listed; later rows are listed only if their name is in
     * SharePluginInfo.PROCESS_WHITE_LIST.
     */
    static class DumpsysMemCMD {
        private static JSONObject getMemoryJsonObject(Context context) {
            JSONObject json = null;
            long totalMem = 0;
            try {
                ShellUtils.CommandResult result = ShellUtils.execCommand("dumpsys meminfo", false);
                if (result != null && result.successMsg != null) {
                    String[] lines = result.successMsg.split("\n");
                    if (lines == null || lines.length <= 5) {
                        return json;
                    }
                    json = new JSONObject();
                    JSONArray memArray = new JSONArray();
                    List<String> processList = SharePluginInfo.PROCESS_WHITE_LIST;
                    int count = 0;

                    for (int i = 4; i < lines.length; i++) {
                        boolean addInList = true;
                        // count rises before the empty-line and pid checks, so skipped rows still
                        // use up the ten-row allowance. Rows at indexes 4 to 13 get counts 1 to
                        // 10.
                        count++;
                        String infoRow = lines[i];
                        String topMemPidName = getTopMemPidName(infoRow);
                        if (TextUtils.isEmpty(infoRow)) {
                            break;
                        }
                        int topMemPid;
                        try {
                            topMemPid = Integer.parseInt(getTopMemPid(infoRow));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A row without "pid N" is skipped entirely and adds nothing to the
                            // total.
                            continue;
                        }

                        // beyond the first ten rows only white-listed processes are reported
                        if (!processList.contains(topMemPidName)) {
                            if (count > 10) {
                                addInList = false;
                            }
                        }

                        int totalPss = DeviceUtil.getAppMemory(context, topMemPid).getTotalPss();
                        // Rows with zero or negative PSS are left out of the array.
                        if (addInList && totalPss > 0) {
                            JSONObject memInfo = new JSONObject();
                            memInfo.put("pid_memory", getTopMemPidName(infoRow));
                            memInfo.put("app_size", String.valueOf(totalPss));
                            memArray.put(memInfo);
                        }
                        // The total sums the PSS of every row with a parsed pid, including rows
                        // kept out of the array by the white-list rule. With 12 rows where rows 11
                        // and 12 are not white-listed, the array has 10 entries but the total
                        // covers all 12.
                        totalMem = totalMem + totalPss;
                    }
                    json.put("ctime", String.valueOf(System.currentTimeMillis()));
                    json.put("memory_info", memArray);
                    json.put("total", String.valueOf(totalMem));
                    Log.e("alex", "totalMem = " + totalMem);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a partially built result is discarded
                json = null;
            }
            return json;
        }

        /**
         * Reads a number written with thousands commas before a K. "1,234,567K" becomes 1234567,
         * and a line without a match gives 0.
         */
        private static long getTotal(String topMem) {
            long result = 0;
            try {
                Pattern p = Pattern.compile("([\\d,]*)K");
                Matcher m = p.matcher(topMem);
                if (m.find()) {
                    result = Long.parseLong(m.group(1).replace(",", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        private static String getTopMemPid(String row) {
            String result = "";
            try {
                // "system (pid 1234)" yields "1234". Without a match, "" is returned, and the
                // caller's parseInt then rejects it.
                Pattern p = Pattern.compile("pid (\\d+)");
                Matcher m = p.matcher(row);
                if (m.find()) {
                    result = m.group(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }

        private static String getTopMemPidName(String row) {
            String result = "";
            try {
                // Takes the token between ": " and " (". "123,456K: system (pid 1234)" yields
                // "system".
                Pattern p = Pattern.compile(": (\\S+) [(]");
                Matcher m = p.matcher(row);
                if (m.find()) {
                    result = m.group(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;
        }
    }
}
