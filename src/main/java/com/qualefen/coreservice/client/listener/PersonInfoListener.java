/*
 * Subscriber of RobotApi's continuous person stream: onData gets each decoded batch of persons,
 * onResult the stream's final result.
 */
package com.qualefen.coreservice.client.listener;

import java.util.List;

public interface PersonInfoListener {

    void onResult(int status, String responseString);

    void onData(int status, List<Person> data);
}
