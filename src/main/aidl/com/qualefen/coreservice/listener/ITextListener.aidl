/*
 * Reports the end of a text playback: finished, or failed with an error code.
 */
package com.qualefen.coreservice.listener;

interface ITextListener {
    void onComplete();
    void onError(int errorCode);
}
