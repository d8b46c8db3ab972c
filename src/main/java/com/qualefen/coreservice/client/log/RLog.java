/*
 * Gates android.util.Log output through a bitmask so verbose, info and debug can be switched on
 * and off at runtime, and throttles repeated messages per tag. setLogLevel rewrites the shared
 * static mask that v, i and d test on every call. pruneLog prints through i, so throttled lines
 * also disappear when the info bit is cleared. initRLog only registers a broadcast receiver for
 * one action string on the given context.
 */
package com.qualefen.coreservice.client.log;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.coreservice.client.receiver.LogBroadcastReceiver;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 轻量级日志封装，按 mLevel 的位控制 v / i / d 是否打印。
 * <p>initRLog 会动态注册 LogBroadcastReceiver。
 */
public final class RLog {
    /**
     * Bit flags combined into mLevel; a call prints only when its own bit is set.
     */
    private static final int LEVEL_V = 0x01;
    private static final int LEVEL_I = 0x02;
    private static final int LEVEL_D = 0x04;
    /**
     * The default 0x6 is LEVEL_I | LEVEL_D, so v() stays silent until setLogLevel(1) adds LEVEL_V.
     */
    private static int mLevel = 0x6;
    private static int mLevelValue = 2;

    /**
     * Per-tag throttle state for pruneLog: preTime is the elapsedRealtime of the last printed
     * line, and count is how many calls were swallowed since then.
     */
    private static class LogInfo {
        private long preTime;
        private long count;

        public long getPreTime() {
            return preTime;
        }

        public void setPreTime(long preTime) {
            this.preTime = preTime;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }
    }

    /**
     * Keyed by tag. This class never removes entries, so every distinct tag passed to pruneLog
     * stays for the life of the process.
     */
    private static ConcurrentHashMap<String, LogInfo> mPruneLog = new ConcurrentHashMap<>();

    public static void initRLog(final Context context) {
        registerLogReceiver(context);
    }

    private static void registerLogReceiver(final Context context) {
        LogBroadcastReceiver broadcastReceiver = new LogBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qualefen.coreservice.client.LogBroadcastReceiver");
        // Each call registers a new receiver instance, so calling initRLog twice leaves two
        // registrations on the context.
        context.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 日志打印裁剪，防止打印太多重复的日志。
     * <p> 同一 tag 首次打印一次，之后只在超过 expire 毫秒时打印一次并带上期间被忽略的次数。
     */
    public static synchronized void pruneLog(String tag, String msg, long expire) {
        // Null or empty tags are dropped without printing or creating state.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (mPruneLog.containsKey(tag)) {
            LogInfo logInfo = mPruneLog.get(tag);
            long currentTime = SystemClock.elapsedRealtime();
            // Example with expire 1000: the first call at 0 ms takes the else branch and prints
            // count 0. Calls at 200 and 500 ms raise count to 2. A call at 1200 ms prints count 2
            // and restarts the window at 1200. The comparison is strict, so a call exactly expire
            // ms later is still counted.
            if ((currentTime - logInfo.getPreTime()) > expire) {
                i(tag, msg + "   ++++++ expire count: " + logInfo.getCount());
                logInfo.setPreTime(currentTime);
                logInfo.setCount(0);
            } else {
                logInfo.setCount(logInfo.getCount() + 1);
            }
        } else {
            LogInfo logInfo = new LogInfo();
            logInfo.setCount(0);
            logInfo.setPreTime(SystemClock.elapsedRealtime());
            i(tag, msg + "   ++++++ expire count: " + logInfo.getCount());
            mPruneLog.put(tag, logInfo);
        }
    }

    /**
     * 设置打印 level：1 全部，2 info 与 debug，3 仅 debug
     */
    public static boolean setLogLevel(int level) {
        Log.i("RLog", " set log level: " + level);
        switch (level) {
            case 1:
                // 0x7 sets all three bits. Case 3 keeps only LEVEL_D, so v and i are both
                // suppressed. An unknown level returns false and leaves the mask unchanged.
                mLevel = 0x7;
                return true;
            case 2:
                mLevel = 0x6;
                return true;
            case 3:
                mLevel = LEVEL_D;
                return true;
            default:
                return false;
        }
    }

    /**
     * 打印 verbose
     */
    public static void v(String tag, String msg) {
        if ((mLevel & LEVEL_V) == LEVEL_V) {
            Log.v(tag, msg);
        }
    }

    /**
     * 打印 info
     */
    public static void i(String tag, String msg) {
        if ((mLevel & LEVEL_I) == LEVEL_I) {
            Log.i(tag, msg);
        }
    }

    /**
     * 打印 debug
     */
    public static void d(String tag, String msg) {
        if ((mLevel & LEVEL_D) == LEVEL_D) {
            Log.d(tag, msg);
        }
    }
}
