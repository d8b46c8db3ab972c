/*
 * Parameters for a self-inspection run: the timeout in milliseconds.
 */
package com.qualefen.coreservice.client.actionbean;

public class InspectActionBean extends BaseBean {

    private long timeOut;

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }
}
