/*
 * Parameters for focus-follow mode, with the same fields and defaults as FaceTrackBean but as a
 * separate type.
 */
package com.qualefen.coreservice.client.actionbean;

/**
 * 斤多机器人，聚焦模式，任务参数
 */
public class FocusFollowBean extends BaseBean {

    /**
     * 丢脸后的等待时间, 超过该时间则返回失败(单位: ms), 默认为0
     */
    private long lostTimer;

    /**
     * 人脸允许的最大距离(单位: m)
     */
    private float maxDistance;
    /**
     * 人脸ID
     */
    private int personId;

    /**
     * lostTimer, maxDistance and personId are never assigned here, so until their setters run they
     * read 0 ms, 0 m and 0.
     */
    public long getLostTimer() {
        return lostTimer;
    }

    public float getMaxDistance() {
        return maxDistance;
    }

    public void setLostTimer(long lostTimer) {
        this.lostTimer = lostTimer;
    }

    public void setMaxDistance(float maxDistance) {
        this.maxDistance = maxDistance;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    /**
     * Set to true during construction despite its position after the methods, so chassis movement
     * is on by default.
     */
    private boolean isAllowMoveBody = true;

    public boolean isAllowMoveBody() {
        return isAllowMoveBody;
    }

    /**
     *  设置是否允许移动底盘进行跟随
     * @param allowMoveBody
     */
    public void setAllowMoveBody(boolean allowMoveBody) {
        isAllowMoveBody = allowMoveBody;
    }

}
