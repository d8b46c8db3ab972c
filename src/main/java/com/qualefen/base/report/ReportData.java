/*
 * One sample of the CPU/memory sampler: its type (6 CPU use, 7 memory use, 8 temperature, 9 storage,
 * 10 CPU frequency) and its JSON data.
 */
package com.qualefen.base.report;

import org.json.JSONObject;

public class ReportData {
    public int type;
    public JSONObject data;
}
