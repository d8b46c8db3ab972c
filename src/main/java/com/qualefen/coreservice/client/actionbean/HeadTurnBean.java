/*
 * A head movement: for each axis a mode (relative to the current angle or absolute), an angle and
 * a maximum speed. A new bean is a relative turn by 0 degrees on both axes, so sending it as is
 * leaves the head where it is, which is how RobotApi.stopTurnHead stops a turn.
 */
package com.qualefen.coreservice.client.actionbean;

public class HeadTurnBean {

    public enum HeadTurnMode {
        relative, absolute
    }

    private HeadTurnMode horizontalMode = HeadTurnMode.relative;
    private HeadTurnMode verticalMode = HeadTurnMode.relative;
    private int horizontalAngle;
    private int verticalAngle;
    /**
     * Degrees per second; used when a caller sets no speed.
     */
    private int horizontalMaxSpeed = 60;
    private int verticalMaxSpeed = 60;

    public void setHorizontalMode(HeadTurnMode horizontalMode) {
        this.horizontalMode = horizontalMode;
    }

    public void setVerticalMode(HeadTurnMode verticalMode) {
        this.verticalMode = verticalMode;
    }

    public void setHorizontalAngle(int horizontalAngle) {
        this.horizontalAngle = horizontalAngle;
    }

    public void setVerticalAngle(int verticalAngle) {
        this.verticalAngle = verticalAngle;
    }

    public void setHorizontalMaxSpeed(int horizontalMaxSpeed) {
        this.horizontalMaxSpeed = horizontalMaxSpeed;
    }

    public void setVerticalMaxSpeed(int verticalMaxSpeed) {
        this.verticalMaxSpeed = verticalMaxSpeed;
    }
}
