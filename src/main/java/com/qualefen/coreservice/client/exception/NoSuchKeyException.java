/*
 * Thrown by RobotSettings when the robot-settings provider has no row for the requested key.
 */
package com.qualefen.coreservice.client.exception;

public class NoSuchKeyException extends Exception {

    public NoSuchKeyException(String message) {
        super(message);
    }
}
