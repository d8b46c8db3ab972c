/*
 * Reads the temperatures of the thermal zones under <sysfs root>/class/thermal. The JSON holds ctime
 * and a "temperature_info" array with one entry per readable zone: its name, its type when readable,
 * and its temperature as the kernel writes it (usually millidegrees Celsius).
 */
package com.qualefen.base.cpumemory.utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CPUTemperatureInfo {

    /**
     * @return the temperatures, or null when no zone's temperature can be read
     */
    public static JSONObject getTemperature() throws JSONException {
        JSONArray zones = new JSONArray();
        for (File zone : SysfsReader.list(new File(SysfsReader.root(), "class/thermal"), "thermal_zone\\d+")) {
            String temp = SysfsReader.readFirstLine(new File(zone, "temp"));
            if (temp == null) {
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("zone", zone.getName());
            // A null type leaves the key out.
            info.put("type", SysfsReader.readFirstLine(new File(zone, "type")));
            info.put("temp", temp);
            zones.put(info);
        }
        if (zones.length() == 0) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("ctime", String.valueOf(System.currentTimeMillis()));
        json.put("temperature_info", zones);
        return json;
    }
}
