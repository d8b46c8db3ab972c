/*
 * Receives status updates of a given type with their data.
 */
package com.qualefen.coreservice.listener;

interface IStatusListener {
    void onStatusUpdate(String type, String data);
}
