/*
 * Holds the settings for a leading task: the person, the customer and destination names, obstacle
 * avoidance, waiting limits and speeds. Each setter returns this so calls chain, for example new
 * LeadingParams().setPersonId(3).setWaitTimeout(60000). A field keeps its default until its setter
 * is called.
 */
package com.qualefen.coreservice.client.actionbean;

public class LeadingParams extends BaseBean{
    private int mPersonId;
    private String mCustomerName;
    private String mDestinationName;
    /**
     * Defaults are avoidTimeout 20000, avoidDistance 0.1, waitTimeout 120000 and mMultipleWaitTime
     * 300000; maxDistance and detectDelay start at 0, and the two names start at null.
     */
    private long avoidTimeout = 20000L;
    private double avoidDistance = 0.1;
    private double maxDistance;
    private long waitTimeout = 120000L;
    /**
     * These are float literals widened to double, so the stored values are the float nearest 0.7
     * and 1.2 (about 0.699999988 for the speed), not the double literals.
     */
    private double mLinearSpeed = 0.7f;
    private double mAngularSpeed = 1.2f;
    /**
     * Boxed so it can be null before any set; because the getter turns null into 0, callers cannot
     * tell an unset timer from an explicit 0.
     */
    private Long lostTimer;
    private long detectDelay;
    private long mMultipleWaitTime = 300000;

    public LeadingParams setPersonId(int mPersonId) {
        this.mPersonId = mPersonId;
        return this;
    }

    public int getPersonId() {
        return this.mPersonId;
    }

    public LeadingParams setCustomerName(String mCustomerName) {
        this.mCustomerName = mCustomerName;
        return this;
    }

    public String getCustomerName() {
        return this.mCustomerName;
    }

    public LeadingParams setDestinationName(String mDestinationName) {
        this.mDestinationName = mDestinationName;
        return this;
    }

    public String getDestinationName() {
        return this.mDestinationName;
    }

    public long getLostTimer() {
        // lostTimer stays null until it is set
        return this.lostTimer == null ? 0L : this.lostTimer;
    }

    /**
     * The long is autoboxed, and once set the field cannot return to null through this class.
     */
    public LeadingParams setLostTimer(long lostTimer) {
        this.lostTimer = lostTimer;
        return this;
    }

    public long getDetectDelay() {
        return this.detectDelay;
    }

    public LeadingParams setDetectDelay(long detectDelay) {
        this.detectDelay = detectDelay;
        return this;
    }

    public long getAvoidTimeout() {
        return this.avoidTimeout;
    }

    public LeadingParams setAvoidTimeout(long avoidTimeout) {
        this.avoidTimeout = avoidTimeout;
        return this;
    }

    public double getAvoidDistance() {
        return this.avoidDistance;
    }

    public LeadingParams setAvoidDistance(double avoidDistance) {
        this.avoidDistance = avoidDistance;
        return this;
    }

    public double getMaxDistance() {
        return this.maxDistance;
    }

    public LeadingParams setMaxDistance(double maxDistance) {
        this.maxDistance = maxDistance;
        return this;
    }

    public long getWaitTimeout() {
        return this.waitTimeout;
    }

    public LeadingParams setWaitTimeout(long timeout) {
        this.waitTimeout = timeout;
        return this;
    }

    public double getLinearSpeed() {
        return this.mLinearSpeed;
    }

    public LeadingParams setLinearSpeed(double linearSpeed) {
        this.mLinearSpeed = linearSpeed;
        return this;
    }

    public double getAngularSpeed() {
        return this.mAngularSpeed;
    }

    public LeadingParams setAngularSpeed(double angularSpeed) {
        this.mAngularSpeed = angularSpeed;
        return this;
    }

    public long getMultipleWaitTime() {
        return this.mMultipleWaitTime;
    }

    public LeadingParams setMultipleWaitTime(long multipleWaitTime) {
        this.mMultipleWaitTime = multipleWaitTime;
        return this;
    }

}
