/*
 * Enumerations passed to RobotApi; getValue() is the number sent to the service in the request
 * JSON.
 */
package com.qualefen.coreservice.client;

public class Definition {

    /**
     * Map type sent under "mapType" when map recording starts.
     */
    public enum MapType {
        TYPE_NORMAL(0);

        private final int value;

        MapType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * What setTrackTarget follows, sent under "mode"; 3 is the value stopTrack sends and is not
     * used here.
     */
    public enum TrackMode {
        FACE(1),
        BODY(2);

        private final int value;

        TrackMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Wheel control mode sent under "wheel_mode": wheels held by the motors or free to push.
     */
    public enum WheelControlMode {
        LOCKED(0),
        RELEASED(1);

        private final int value;

        WheelControlMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
