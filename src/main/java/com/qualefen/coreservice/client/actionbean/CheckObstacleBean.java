/*
 * A map pose (x, y, theta) to check for obstacles, sent by RobotApi.checkIfHasObstacle.
 */
package com.qualefen.coreservice.client.actionbean;

public class CheckObstacleBean extends BaseBean {

    private double x;
    private double y;
    private double theta;

    public CheckObstacleBean(double x, double y, double theta) {
        this.x = x;
        this.y = y;
        this.theta = theta;
    }
}
