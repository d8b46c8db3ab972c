/*
 * Outcome of one tone request: played to the end, or failed with an error code. Both methods do
 * nothing by default.
 */
package com.qualefen.coreservice.client.listener;

public class ToneListener {

    public void onComplete() {
    }

    public void onError(int errorCode) {
    }
}
