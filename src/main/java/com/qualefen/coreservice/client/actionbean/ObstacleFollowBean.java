/*
 * Mutable parameter holder for an obstacle-follow request, extending BaseBean. It holds a target
 * personID and type, three long time values, linear and angular speed, and distanceR2P. Each value
 * is set and read back unchanged, and toString prints all of them for logging.
 */
package com.qualefen.coreservice.client.actionbean;

public class ObstacleFollowBean extends BaseBean {

    /**
     * Starts at -1 rather than 0, so a bean whose setPersonID was never called carries -1; every
     * other field keeps Java's default of 0.
     */
    private int personID = -1;
    private int type;
    private long lostTime;
    private long lostNaviTime;
    private long outOfMapTime;
    private double linearSpeed;
    private double angularSpeed;
    private double distanceR2P;

    public double getDistanceR2P() {
        return distanceR2P;
    }

    public void setDistanceR2P(double distanceR2P) {
        this.distanceR2P = distanceR2P;
    }

    public int getPersonID() {
        return personID;
    }

    public void setPersonID(int personID) {
        this.personID = personID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLostTime() {
        return lostTime;
    }

    public void setLostTime(long lostTime) {
        this.lostTime = lostTime;
    }

    public double getLinearSpeed() {
        return linearSpeed;
    }

    public void setLinearSpeed(double linearSpeed) {
        this.linearSpeed = linearSpeed;
    }

    public double getAngularSpeed() {
        return angularSpeed;
    }

    public void setAngularSpeed(double angularSpeed) {
        this.angularSpeed = angularSpeed;
    }

    public long getLostNaviTime() {
        return lostNaviTime;
    }

    public void setLostNaviTime(long lostNaviTime) {
        this.lostNaviTime = lostNaviTime;
    }

    public long getOutOfMapTime() {
        return outOfMapTime;
    }

    public void setOutOfMapTime(long outOfMapTime) {
        this.outOfMapTime = outOfMapTime;
    }

    /**
     * Lists all eight fields in declaration order with no quotes around the numbers. A fresh bean
     * prints personID=-1, type=0 and so on, ending with distanceR2P=0.0.
     */
    @Override
    public String toString() {
        return "ObstacleFollowBean{" +
                "personID=" + personID +
                ", type=" + type +
                ", lostTime=" + lostTime +
                ", lostNaviTime=" + lostNaviTime +
                ", outOfMapTime=" + outOfMapTime +
                ", linearSpeed=" + linearSpeed +
                ", angularSpeed=" + angularSpeed +
                ", distanceR2P=" + distanceR2P +
                '}';
    }
}
