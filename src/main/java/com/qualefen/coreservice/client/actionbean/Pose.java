/*
 * A position on the map: x and y in metres and the heading theta in radians. Gson reads and writes
 * it with the field names as keys, both on its own and nested in GoPositionBean and CruiseParams;
 * toJson and toJsonObject give the same three keys.
 */
package com.qualefen.coreservice.client.actionbean;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Pose {

    private double x;
    private double y;
    private double theta;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getTheta() {
        return theta;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    /**
     * @throws JSONException when a value is NaN or infinite, which JSON cannot hold
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("x", x);
        object.put("y", y);
        object.put("theta", theta);
        return object;
    }
}
