/*
 * Reports the end of a tone playback: finished, or failed with an error code.
 */
package com.qualefen.coreservice.listener;

interface IToneListener {
    void onComplete();
    void onError(int errorCode);
}
