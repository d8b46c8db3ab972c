/*
 * Told the outcome of each analytics upload: a reply with code 200, a reply with another code, or an
 * exception (no URL, no connection, an HTTP error or a reply that is no JSON).
 */
package com.qualefen.base.analytics.interfaces;

import org.json.JSONObject;

public interface OnReportResultListener {
    void onReportSuccess(String postData, JSONObject result);

    void onReportFail(String postData, JSONObject result);

    /**
     * @param message the exception's message; may be null
     */
    void onReportException(String postData, String message);
}
