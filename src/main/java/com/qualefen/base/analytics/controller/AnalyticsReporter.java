/*
 * Public face of the package-private AnalyticsReportManager: it creates one manager, which starts the
 * upload timer, and passes events on to it.
 */
package com.qualefen.base.analytics.controller;

import android.content.Context;

import com.qualefen.base.analytics.interfaces.OnReportResultListener;
import com.qualefen.base.analytics.model.Event;

public class AnalyticsReporter {
    private final AnalyticsReportManager mManager;

    public AnalyticsReporter(Context context, OnReportResultListener listener) {
        mManager = new AnalyticsReportManager(context, listener);
    }

    /**
     * Caches the event, or uploads it at once when it is a forced one.
     */
    public void report(Event event) {
        mManager.report(event);
    }
}
