/*
 * Receives every sample of the CPU/memory sampler, on the sampler's thread.
 */
package com.qualefen.base.plugin;

import com.qualefen.base.report.ReportData;

public interface PluginHandler {
    void handleData(ReportData data);
}
