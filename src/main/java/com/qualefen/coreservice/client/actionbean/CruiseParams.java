/*
 * Settings for a cruise along a route of Pose points: the start point, the points to dock at, and
 * the tolerances, times, speeds and multi-map wait used for the run.
 */
package com.qualefen.coreservice.client.actionbean;

import java.util.ArrayList;
import java.util.List;

public class CruiseParams extends BaseBean{
    private List<Pose> route;
    private int startPoint;
    /**
     * May stay null until read; getDockingPoints then replaces it with an empty list.
     */
    private List<Integer> dockingPoints;
    /**
     * pointRange and dockingTime have only getters, so every instance uses 0.5 and 1 * 1000 =
     * 1000.
     */
    private double pointRange = 0.5;
    private long dockingTime = 1 * 1000;
    private long avoidTime = 20 * 1000;
    private double mLinearSpeed = 0.7f;
    private double mAngularSpeed = 1.2f;
    /**
     * 5 * 60 * 1000 = 300000, the same default that AutoChargeBean uses.
     */
    private long mMultipleWaitTime = 5 * 60 * 1000;

    public List<Pose> getRoute() {
        return route;
    }

    public void setRoute(List<Pose> route) {
        this.route = route;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public List<Integer> getDockingPoints() {
        // Creates and stores an empty list on first read, so the result is never null and items
        // added to it stay in this object; a list passed to setDockingPoints is returned as is.
        if (dockingPoints == null){
            dockingPoints = new ArrayList<>();
        }
        return dockingPoints;
    }

    public void setDockingPoints(List<Integer> dockingPoints) {
        this.dockingPoints = dockingPoints;
    }

    public double getPointRange() {
        return pointRange;
    }

    public long getDockingTime() {
        return dockingTime;
    }

    public long getAvoidTime() {
        return avoidTime;
    }

    public void setAvoidTime(long avoidTime) {
        this.avoidTime = avoidTime;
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

    public long getMultipleWaitTime() {
        return mMultipleWaitTime;
    }

    public void setMultipleWaitTime(long time) {
        this.mMultipleWaitTime = time;
    }
}
