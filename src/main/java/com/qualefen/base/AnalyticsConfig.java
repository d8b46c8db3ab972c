/*
 * Settings of the analytics upload: the timer interval, the age after which cached events expire,
 * and the report URL, which is read from a Java system property so a run can choose the server.
 */
package com.qualefen.base;

public class AnalyticsConfig {
    /**
     * Java system property holding the URL the cached events are posted to.
     */
    public static final String REPORT_URL_PROPERTY = "qualefen.analytics.report.url";

    /**
     * Time between two batch uploads, in milliseconds (5 minutes).
     */
    public static final long TIMING_REPORT_INTERVAL = 5 * 60 * 1000L;

    /**
     * Age after which a cached event is deleted unsent, in milliseconds (7 days).
     */
    public static final long EXPIRED_STAMP = 7 * 24 * 60 * 60 * 1000L;

    /**
     * @return the URL set in {@link #REPORT_URL_PROPERTY}, or null when it is unset; uploads then
     * fail and the events stay cached
     */
    public static String getReportUrl() {
        return System.getProperty(REPORT_URL_PROPERTY);
    }
}
