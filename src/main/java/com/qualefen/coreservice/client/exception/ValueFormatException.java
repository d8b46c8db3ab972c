/*
 * Thrown by RobotSettings when a setting read as a number holds text that is not one.
 */
package com.qualefen.coreservice.client.exception;

public class ValueFormatException extends Exception {

    public ValueFormatException(String message) {
        super(message);
    }
}
