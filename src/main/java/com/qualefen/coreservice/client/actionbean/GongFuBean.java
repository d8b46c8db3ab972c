/*
 * An action for the robot to play, built by the caller and sent by RobotApi.startPlayAction and
 * startHeadAction, which set its request id before sending it.
 */
package com.qualefen.coreservice.client.actionbean;

public class GongFuBean extends BaseBean {
    private String action;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
