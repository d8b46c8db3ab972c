/*
 * Reads the current frequency of each CPU core from <sysfs root>/devices/system/cpu/cpuN/cpufreq/
 * scaling_cur_freq. The JSON holds ctime and a "frequency_info" array with one entry per readable
 * core: its name and its frequency in kHz as the kernel writes it.
 */
package com.qualefen.base.cpumemory.utils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CpuFrequency {

    /**
     * @return the frequencies, or null when no core's frequency can be read
     */
    public static JSONObject getCpuFrequency() throws JSONException {
        JSONArray cores = new JSONArray();
        for (File cpu : SysfsReader.list(new File(SysfsReader.root(), "devices/system/cpu"), "cpu\\d+")) {
            String freq = SysfsReader.readFirstLine(new File(cpu, "cpufreq/scaling_cur_freq"));
            if (freq == null) {
                continue;
            }
            JSONObject info = new JSONObject();
            info.put("cpu", cpu.getName());
            info.put("freq", freq);
            cores.put(info);
        }
        if (cores.length() == 0) {
            return null;
        }
        JSONObject json = new JSONObject();
        json.put("ctime", String.valueOf(System.currentTimeMillis()));
        json.put("frequency_info", cores);
        return json;
    }
}
