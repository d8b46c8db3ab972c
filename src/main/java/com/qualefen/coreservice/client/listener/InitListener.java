/*
 * Told once RobotCore's first connection to the core service is complete.
 */
package com.qualefen.coreservice.client.listener;

public interface InitListener {

    void onFinish();
}
