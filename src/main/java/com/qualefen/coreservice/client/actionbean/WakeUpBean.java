/*
 * Holds wake-up parameters, extending BaseBean: a move-head flag, an angle, vHeadAngle and
 * bodySpeed, each stored as given.
 */
package com.qualefen.coreservice.client.actionbean;

public class WakeUpBean extends BaseBean {

    private boolean isNeedMoveHead;
    private float angle;
    private int vHeadAngle;
    private int bodySpeed;

    public boolean isNeedMoveHead() {
        return isNeedMoveHead;
    }

    public void setNeedMoveHead(boolean needMoveHead) {
        isNeedMoveHead = needMoveHead;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    /**
     * Reads the vHeadAngle field that setVHeadAngle writes, although this getter's name uses a
     * lowercase v.
     */
    public int getvHeadAngle() {
        return vHeadAngle;
    }

    public void setVHeadAngle(int vHeadAngle) {
        this.vHeadAngle = vHeadAngle;
    }

    public int getBodySpeed() {
        return bodySpeed;
    }

    public void setBodySpeed(int bodySpeed) {
        this.bodySpeed = bodySpeed;
    }
}
