/*
 * One queued callback: handleMessage runs it on the DispatchHandler's looper thread.
 */
package com.qualefen.coreservice.client.messagedispatcher;

interface IMsgHandle {

    void handleMessage();
}
