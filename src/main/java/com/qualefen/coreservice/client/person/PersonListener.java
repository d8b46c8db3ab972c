/*
 * Callback told when the set of persons the robot sees has changed; PersonApi relays the remote
 * notification to every registered PersonListener.
 */
package com.qualefen.coreservice.client.person;

public interface PersonListener {

    void personChanged();
}
