/*
 * Gson target for a cloud map record: SerializedName maps the snake_case JSON keys onto the
 * fields, and only the map id, the status and the raw site objects are exposed.
 */
package com.qualefen.coreservice.client.actionbean;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CloudPlaceBean {

    @SerializedName("map_uuid") private String uuid;
    @SerializedName("version") private String version;
    @SerializedName("update_time") private String updateTime;
    @SerializedName("status") private int status;
    /**
     * Sites stay as untyped JsonObject entries; a record without a sites key leaves this null and
     * status 0.
     */
    @SerializedName("sites") private List<JsonObject> sites;

    public String getMapId() {
        return uuid;
    }

    public int getStatus() {
        return status;
    }

    public List<JsonObject> getSites() {
        return sites;
    }
}
