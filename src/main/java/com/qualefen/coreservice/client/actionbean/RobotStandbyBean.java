/*
 * Holds one flag for a standby request, extending BaseBean; isDisconnectHdmi is false until
 * setDisconnectHdmi changes it.
 */
package com.qualefen.coreservice.client.actionbean;

public class RobotStandbyBean extends BaseBean {

    private boolean isDisconnectHdmi=false;

    public void setDisconnectHdmi(boolean disconnectHdmi) {
        isDisconnectHdmi = disconnectHdmi;
    }

    public boolean isDisconnectHdmi() {
        return isDisconnectHdmi;
    }
}
