/*
 * One person seen by the robot's cameras, decoded by Gson from the service's person JSON (field
 * names are the JSON keys). timestamp is not sent by the service: RobotApi stamps each person with
 * the local receive time.
 */
package com.qualefen.coreservice.client.listener;

public class Person {

    private int id;
    private double distance;
    private double faceAngleX;
    private boolean withFace;
    private boolean otherFace;
    private boolean withBody;
    private long timestamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getDistance() {
        return distance;
    }

    public double getFaceAngleX() {
        return faceAngleX;
    }

    public boolean isWithFace() {
        return withFace;
    }

    public boolean isOtherFace() {
        return otherFace;
    }

    public boolean isWithBody() {
        return withBody;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
