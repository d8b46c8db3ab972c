/*
 * One upload call: posts a body to the report URL through the request factory and parses the reply
 * as a JSON object. Without a URL it fails before any network access.
 */
package com.qualefen.base.analytics.utils;

import android.text.TextUtils;

import com.qualefen.base.network.DefaultHttpRequestFactory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsSpiCall {
    private final String mUrl;
    private final DefaultHttpRequestFactory mRequestFactory;

    public AnalyticsSpiCall(String url, DefaultHttpRequestFactory requestFactory) {
        mUrl = url;
        mRequestFactory = requestFactory;
    }

    public JSONObject invoke(String postData) throws IOException, JSONException {
        if (TextUtils.isEmpty(mUrl)) {
            throw new IOException("no analytics report URL is set");
        }
        return new JSONObject(mRequestFactory.post(mUrl, postData));
    }
}
