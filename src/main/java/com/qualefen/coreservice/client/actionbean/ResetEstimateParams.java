/*
 * Parameters for re-estimating the robot's position: how many times to retry.
 */
package com.qualefen.coreservice.client.actionbean;

public class ResetEstimateParams extends BaseBean {

    private int retryCount;

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
