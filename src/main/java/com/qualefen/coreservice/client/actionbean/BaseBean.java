/*
 * Common base of the action beans: the request id that RobotApi writes into a bean before
 * serialising it, so every bean's JSON carries a reqId key.
 */
package com.qualefen.coreservice.client.actionbean;

public class BaseBean {

    private int reqId;

    public void setReqId(int reqId) {
        this.reqId = reqId;
    }
}
