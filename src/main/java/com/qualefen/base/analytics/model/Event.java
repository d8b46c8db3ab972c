/*
 * One analytics event: its content as JSON-object text, the table name that starts its cache file
 * name (so it holds no '/'), and whether it is uploaded at once instead of cached.
 */
package com.qualefen.base.analytics.model;

public class Event {
    private final String mTableName;
    private final String mContent;
    private final boolean mForceReport;

    public Event(String tableName, String content, boolean forceReport) {
        mTableName = tableName;
        mContent = content;
        mForceReport = forceReport;
    }

    public boolean isForceReport() {
        return mForceReport;
    }

    public String getContent() {
        return mContent;
    }

    public String getTableName() {
        return mTableName;
    }
}
