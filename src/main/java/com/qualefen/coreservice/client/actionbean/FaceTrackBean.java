/*
 * Parameters for a face-tracking task: how long to wait after losing the face, the maximum face
 * distance, the target person id and whether the chassis may move.
 */
package com.qualefen.coreservice.client.actionbean;

/**
 * 斤多机器人，面跟随任务参数
 */
public class FaceTrackBean extends BaseBean{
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
     * No value is assigned here, so all three start at Java's zero default: lostTimer 0 ms,
     * maxDistance 0 m and personId 0.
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
     * Declared after the methods but still set to true when the object is built, so body movement
     * is allowed unless setAllowMoveBody(false) is called.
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
