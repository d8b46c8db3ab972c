/*
 * Receives each CPU frequency sample as JSON.
 */
package com.qualefen.base.cpumemory.aidl;

interface ICpuFreMonitorCallback {
    void cpuFreMonitor(String json);
}
