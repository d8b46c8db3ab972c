/*
 * Thrown by RobotSettings when a context, key or listener argument is missing.
 */
package com.qualefen.coreservice.client.exception;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
