/*
 * Parameter holder for an angle-reset action: a destination, a pose as a JSON string, and the
 * chassis linear and angular speeds.
 */
package com.qualefen.coreservice.client.actionbean;

public class AngleResetBean extends BaseBean {

    private String destination;
    private String poseJson;
    /**
     * The float literals widen to double, so the stored defaults are the nearest float values:
     * 0.7f becomes about 0.699999988 and 1.2f about 1.200000048.
     */
    private double mLinearSpeed = 0.7f;
    private double mAngularSpeed = 1.2f;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getPoseJson() {
        return poseJson;
    }

    public void setPoseJson(String poseJson) {
        this.poseJson = poseJson;
    }

    public double getLinearSpeed() {
        return mLinearSpeed;
    }

    public void setLinearSpeed(double mLinearSpeed) {
        this.mLinearSpeed = mLinearSpeed;
    }

    public double getAngularSpeed() {
        return mAngularSpeed;
    }

    public void setAngularSpeed(double mAngularSpeed) {
        this.mAngularSpeed = mAngularSpeed;
    }
}
