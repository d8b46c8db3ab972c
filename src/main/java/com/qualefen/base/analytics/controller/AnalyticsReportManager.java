/*
 * Runs the analytics upload loop: the constructor initialises the data manager singleton, starts a
 * background handler thread and schedules a recurring timer. On each tick the timer reads a batch
 * of cached files, posts them, retries once on failure and then schedules itself again. report()
 * stores ordinary events in the cache, while forced events are uploaded at once and cached only if
 * that fails. Every upload goes through doReport, which posts to the report URL and tells the
 * listener about success, failure or an exception.
 */
package com.qualefen.base.analytics.controller;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.qualefen.base.AnalyticsConfig;
import com.qualefen.base.analytics.interfaces.OnReportResultListener;
import com.qualefen.base.analytics.model.AnalyticsDataManager;
import com.qualefen.base.analytics.model.Event;
import com.qualefen.base.analytics.model.FileData;
import com.qualefen.base.analytics.utils.AnalyticsSpiCall;
import com.qualefen.base.analytics.utils.KSupportUtil;
import com.qualefen.base.network.DefaultHttpRequestFactory;
import com.qualefen.base.util.Logger;

import org.json.JSONObject;

public final class AnalyticsReportManager {
    private static final String TAG = "AnalyticsReportManager";
    private static final  String TIMER_ACTION="analytics.Timer";

    private Context mContext;
    private AlarmManager mAlarm;
    private PendingIntent mPI;

    private HandlerThread mHandlerThread;
    /**
     * Bound to the handler thread's looper, so only the timer work runs there; report() runs on
     * whatever thread calls it.
     */
    private Handler mHandler;

    private OnReportResultListener mOnReportResultListener;

    public AnalyticsReportManager(Context context, OnReportResultListener reportResultListener) {

        mContext = context;
        mOnReportResultListener=reportResultListener;

        AnalyticsDataManager.getInstance().init(mContext);

        mHandlerThread = new HandlerThread("analytics.handler.thread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        // The first batch upload happens one full interval after construction, not straight away.
        timerReport(AnalyticsConfig.TIMING_REPORT_INTERVAL);
    }


    /**
     * 定时器
     */
    private void timerReport(final Long delayTime) {
        // The runnable reposts itself at the end of every run, failed or not, so the loop lasts as
        // long as the looper does.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //从文件读取数据
                FileData fileData = AnalyticsDataManager.getInstance().getCountFile(6000);
                //上报数据并删除上报了的文件
                if (!reportBatchFile(fileData)) {
                    //上报失败则再次上报一次
                    reportBatchFile(fileData);
                }
                //循环
                timerReport(delayTime);
            }
        }, delayTime);
    }


    public void report(Event event) {
        if (event == null) {
            return;
        }
        if (event.isForceReport()) {
            forceReport(event);
        } else {
            // Expired entries are cleared before each cached put.
            AnalyticsDataManager.getInstance().deleteExpired();
            AnalyticsDataManager.getInstance().put(event);
        }
    }

    /**
     * 立即上报，失败时写入缓存
     */
    private boolean forceReport(Event event) {
        if (!KSupportUtil.isNetworkActive(mContext)) {
            AnalyticsDataManager.getInstance().put(event);
            return false;
        }

        // Sends the string that AnalyticsDataManager.get(event) builds for this event; a false
        // result puts the event back into the cache.
        boolean result = doReport(AnalyticsDataManager.getInstance().get(event));
        if (!result) {
            AnalyticsDataManager.getInstance().put(event);
        }
        return result;
    }

    /**
     * 上报批量文件
     */
    private boolean reportBatchFile(FileData fileData) {
        if (fileData == null) {
            // A null batch counts as success, so the timer makes no retry.
            return true;
        }

        if (!KSupportUtil.isNetworkActive(mContext)) {
            // Without a network nothing is sent and the files are kept for a later tick.
            return false;
        }

        String postData = fileData.getDataString();

        Log.i(TAG, "reportBatchFile ！！！ ");
        boolean result = doReport(postData);

        if (result) {
            // Files are deleted only after doReport returns true.
            AnalyticsDataManager.getInstance().deleteCountFile(fileData.fileNames);
        }
        return result;
    }

    private boolean doReport(String postData) {
        if (TextUtils.isEmpty(postData)) {
            // An empty payload counts as success without any network call.
            return true;
        }
        Log.i(TAG, "postData = " + postData);
        try {

            AnalyticsSpiCall call = new AnalyticsSpiCall(AnalyticsConfig.getReportUrl(), new DefaultHttpRequestFactory());
            JSONObject result = call.invoke(postData);
            // getInt throws if "code" is missing; that lands in the catch and returns false.
            int code = result.getInt("code");
            if (code == 200) {
                mOnReportResultListener.onReportSuccess(postData, result);
                if (Logger.debuggable()) {
                    Logger.d("OBAnalytics", "onReportSuccess........");
                }

            } else {
                mOnReportResultListener.onReportFail(postData, result);
                if (Logger.debuggable()) {
                    Logger.d("OBAnalytics", "onReportFail........");
                }

            }
            // Any parsed reply returns true, including a non-200 code, so the caller deletes the
            // files and makes no retry; only exceptions count as failures.
            return true;

        } catch (Exception e) {
            if (Logger.debuggable()) {
                Logger.d("OBAnalytics", "Upload failed!!! ........");
            }
            mOnReportResultListener.onReportException(postData, e.getMessage());
            return false;
        }
    }

}
