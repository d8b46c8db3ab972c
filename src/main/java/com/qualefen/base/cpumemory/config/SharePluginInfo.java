/*
 * Settings of the CPU/memory sampler. PROCESS_WHITE_LIST names the processes whose memory is reported
 * even beyond the first ten rows of dumpsys meminfo; an app adds to it.
 */
package com.qualefen.base.cpumemory.config;

import java.util.ArrayList;
import java.util.List;

public class SharePluginInfo {
    public static List<String> PROCESS_WHITE_LIST = new ArrayList<>();
}
