/*
 * One batch read from the cache: the decoded events and the absolute paths of the files they came
 * from, so exactly those files can be deleted after the upload.
 */
package com.qualefen.base.analytics.model;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FileData {
    public List<JSONObject> fileJSON;
    public List<String> fileNames;

    /**
     * @return the events as JSON-array text, the upload body; "" when there is no event
     */
    public String getDataString() {
        if (fileJSON == null || fileJSON.isEmpty()) {
            return "";
        }
        return new JSONArray(fileJSON).toString();
    }
}
