/*
 * Mutable parameter holder for a navigation request, extending BaseBean. Callers fill in a
 * destination, speed and acceleration limits, tolerances, retry and wait settings and a priority
 * through setters, and readers take them back through matching getters. No method checks ranges or
 * order, so every value stays exactly as it was last set.
 */
package com.qualefen.coreservice.client.actionbean;

public class NavigationBean extends BaseBean {
    private String destination;
    private long time;
    private double coordinateDeviation;
    private double mLinearSpeed;//最大线速度
    private double mAngularSpeed;//最大角速度
    /**
     * Two accessor pairs read and write this field, ismNeedRotate/setmNeedRotate and
     * isNeedRotate/setNeedRotate, so a write through either pair is visible through both.
     */
    private boolean mNeedRotate;
    private boolean adjustAngle = false;
    /**
     * Starts at 0, and getDestinationRange returns it unchanged; no setter bounds it.
     */
    private double mDestinationRange = 0;
    private int wheelOverCurrentRetryCount;
    private long mMultipleWaitTime;
    private int priority;
    private double linearAcceleration;
    private double angularAcceleration;

    /**
     * Seeds the speed limits so that a bean built without setters still carries them. mLinearSpeed
     * gets the float literal 0.7f and mAngularSpeed gets 1.2f, both widened to double. Every other
     * numeric field keeps Java's default of 0, and destination stays null.
     */
    public NavigationBean() {
        mLinearSpeed = 0.7f;
        mAngularSpeed = 1.2f;
    }

    public String getDestination() {
        return destination;
    }

    public long getTime() {
        return time;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getCoordinateDeviation() {
        return coordinateDeviation;
    }

    public void setCoordinateDeviation(double coordinateDeviation) {
        this.coordinateDeviation = coordinateDeviation;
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

    /**
     * Reads the same field as isNeedRotate below, so the two getter names always return the same
     * value.
     */
    public boolean ismNeedRotate() {
        return mNeedRotate;
    }

    public void setmNeedRotate(boolean mNeedRotate) {
        this.mNeedRotate = mNeedRotate;
    }

    public boolean isAdjustAngle() {
        return adjustAngle;
    }

    public void setAdjustAngle(boolean adjustAngle) {
        this.adjustAngle = adjustAngle;
    }

    public boolean isNeedRotate() {
        return mNeedRotate;
    }

    /**
     * Writes the same field as setmNeedRotate, so whichever setter is called last wins.
     */
    public void setNeedRotate(boolean needRotate) {
        this.mNeedRotate = needRotate;
    }

    public double getDestinationRange() {
        return mDestinationRange;
    }

    public void setDestinationRange(double mDestinationRange) {
        this.mDestinationRange = mDestinationRange;
    }

    public int getWheelOverCurrentRetryCount() {
        return wheelOverCurrentRetryCount;
    }

    public void setWheelOverCurrentRetryCount(int wheelOverCurrentRetryCount) {
        this.wheelOverCurrentRetryCount = wheelOverCurrentRetryCount;
    }

    public long getMultipleWaitTime() {
        return mMultipleWaitTime;
    }

    public void setMultipleWaitTime(long multipleWaitTime) {
        this.mMultipleWaitTime = multipleWaitTime;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public double getLinearAcceleration() {
        return linearAcceleration;
    }

    public void setLinearAcceleration(double linearAcceleration) {
        this.linearAcceleration = linearAcceleration;
    }

    public double getAngularAcceleration() {
        return angularAcceleration;
    }

    public void setAngularAcceleration(double angularAcceleration) {
        this.angularAcceleration = angularAcceleration;
    }


}
