/*
 * Entry point of the API-use logging. start creates, once per process, the analytics report
 * manager whose timer uploads the cached events; later calls return at once. logApi turns one API
 * call into an analytics event (type, API name, parameters, package and time) and hands it to that
 * manager, which caches it; before start it throws IllegalStateException.
 */
package com.qualefen.base;

import android.content.Context;

import com.qualefen.base.analytics.controller.AnalyticsReportManager;
import com.qualefen.base.analytics.interfaces.OnReportResultListener;
import com.qualefen.base.analytics.model.Event;
import com.qualefen.base.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class OrionBase {
    private static final String TAG = "OrionBase";
    /**
     * Table name of the API-use events; it starts the name of each cache file.
     */
    private static final String API_TABLE_NAME = "api_log";

    private static volatile AnalyticsReportManager sManager;
    private static String sPackageName;

    /**
     * Used when start gets no listener: the outcome of each upload is only logged.
     */
    private static final OnReportResultListener LOG_LISTENER = new OnReportResultListener() {
        @Override
        public void onReportSuccess(String postData, JSONObject result) {
        }

        @Override
        public void onReportFail(String postData, JSONObject result) {
            if (Logger.debuggable()) {
                Logger.d(TAG, "report refused: " + result);
            }
        }

        @Override
        public void onReportException(String postData, String message) {
            if (Logger.debuggable()) {
                Logger.d(TAG, "report failed: " + message);
            }
        }
    };

    /**
     * @param ctx      any Context; its application context is kept
     * @param listener told about every upload; null logs the outcome only
     */
    public static synchronized void start(Context ctx, OnReportResultListener listener) {
        if (sManager != null) {
            return;
        }
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        sPackageName = appContext.getPackageName();
        sManager = new AnalyticsReportManager(appContext, listener != null ? listener : LOG_LISTENER);
    }

    /**
     * @param type   1 for RobotApi (api is the action id), 2 for SkillApi (api is the method name)
     * @param api    the API that was called
     * @param params its parameters, usually JSON text
     */
    public static void logApi(int type, String api, String params) {
        AnalyticsReportManager manager = sManager;
        if (manager == null) {
            throw new IllegalStateException("OrionBase.start has not been called");
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("type", type);
        content.put("api", api);
        content.put("params", params);
        content.put("package", sPackageName);
        content.put("ctime", System.currentTimeMillis());
        manager.report(new Event(API_TABLE_NAME, new JSONObject(content).toString(), false));
    }
}
