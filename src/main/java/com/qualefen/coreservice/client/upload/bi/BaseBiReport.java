/*
 * Collects key/value fields for one analytics row in a thread-safe map and hands them to BiReport
 * under a fixed table name, encoded as a key=value&key=value string. Callers add fields with
 * addData, then call one of the report methods. The map is not cleared after sending, so the same
 * object resends its fields until clearReportDatas is called.
 */
package com.qualefen.coreservice.client.upload.bi;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseBiReport {
    protected static final String TAG = "BIReport";
    /**
     * Values are stored as strings. Iteration order of a ConcurrentHashMap is unspecified, so
     * field order in the encoded string need not follow the order of addData calls.
     */
    private ConcurrentHashMap<String, String> reportDatas = new ConcurrentHashMap<>(
            8);
    private String tableName;
    private static final String DEFAULT_VALUE = "";

    @SuppressWarnings("unused")
    private BaseBiReport() {

    }

    public BaseBiReport(String tableName) {
        this.tableName = tableName;
    }

    public void addData(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null value becomes the empty string; a
        // repeated key overwrites the earlier value.
        reportDatas.put(key, value == null ? DEFAULT_VALUE : String.valueOf(value));
    }

    public void clearReportDatas() {
        reportDatas.clear();
    }

    public void report() {
        reportNormalV();
    }

    protected void reportNormalV() {
        startBiReport("bi_type_normal", 0);

    }

    protected void reportCallChainV() {
        startBiReport("bi_type_call_chain", 0, true);
    }

    protected void reportCallChainD() {
        startBiReport("bi_type_call_chain", 1, true);
    }

    private void startBiReport(String type, int level) {
        // An empty map sends nothing and logs nothing.
        if (reportDatas.size() > 0) {
            Log.i(TAG, "start bi report: type=" + type + " level=" + level + " " + tableName + "-" + reportDatas.toString());
            BiReport.report(type, level, tableName, mapToStr(reportDatas));
        }
    }

    private void startBiReport(String type, int level, boolean notForce) {
        if (reportDatas.size() > 0) {
            Log.i(TAG, "start bi report: type=" + type + " level=" + level + " notForce=" + notForce + " " + tableName + "-" + reportDatas.toString());
            BiReport.report(type, level, tableName, mapToStr(reportDatas), notForce);
        }
    }

    private String mapToStr(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.append(entry.getKey());
            builder.append("=");
            builder.append(entry.getValue());
            builder.append("&");
        }

        // Drops the trailing '&': fields a=1 and b=2 build "a=1&b=2&", which becomes "a=1&b=2". An
        // empty map leaves the builder empty.
        if (builder.length() > 1) {
            builder.deleteCharAt(builder.length() - 1);
        }

        return builder.toString();
    }

}
