/*
 * Parameters for moving the chassis to a Pose: position tolerance, timeout, angle adjustment,
 * speeds, accelerations, over-current retries, multi-map wait and task priority. Several fields
 * have two accessor pairs, such as setLinearSpeed and setLinear_speed, that read and write the
 * same field, so the last setter called wins whichever name it used.
 */
package com.qualefen.coreservice.client.actionbean;

/**
 * Go Position
 */
public class GoPositionBean extends BaseBean {
    /**
     * Starts at 0.0 m, unlike the 0.1 default in AutoChargeBean.
     */
    private double coordinateDeviation;
    /**
     * Stays 0 unless setTime is called.
     */
    private long time;
    private Pose pose;
    private boolean isAdjustAngle;
    /**
     * The float literals widen, so the defaults are about 0.699999988 and 1.200000048.
     */
    private double linear_speed = 0.7f;
    private double angular_speed = 1.2f;
    /**
     * Both accelerations default to 0.0 and have no range check.
     */
    private double linearAcceleration;
    private double angularAcceleration;
    // 0 - no need to retry, 1 - retry 1 times
    private int wheelOverCurrentRetryCount;
    /**
     * Defaults to 0 here, while AutoChargeBean and CruiseParams default the same setting to
     * 300000.
     */
    private long mMultipleWaitTime;
    /**
     * Defaults to 0; setPriority stores any int.
     */
    private int priority;

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public long getTime() {
        return time;
    }

    /**
     * @param time 运动超时时间，单位毫秒，默认无超时
     */
    public void setTime(long time) {
        this.time = time;
    }

    /**
     * 获取底盘运动位置容许偏差 (单位: M)
     *
     * @return
     */
    public double getCoordinateDeviation() {
        return coordinateDeviation;
    }

    /**
     * 设置底盘运动位置容许偏差 (单位: M)
     *
     * @param coordinateDeviation
     */
    public void setCoordinateDeviation(double coordinateDeviation) {
        this.coordinateDeviation = coordinateDeviation;
    }

    /**
     * 是否适配角度
     *
     * @return
     */
    public boolean getIsAdjustAngle() {
        return isAdjustAngle;
    }

    public void setIsAdjustAngle(boolean isAdjustAngle) {
        this.isAdjustAngle = isAdjustAngle;
    }

    /**
     * @return 底盘线速度
     */
    public double getLinearSpeed() {
        return linear_speed;
    }

    /**
     * 设置底盘线速度
     *
     * @param linear_speed
     */
    public void setLinearSpeed(double linear_speed) {
        this.linear_speed = linear_speed;
    }

    /**
     * @return 底盘角速度
     */
    public double getAngularSpeed() {
        return angular_speed;
    }

    /**
     * 设置底盘角速度
     *
     * @param angular_speed
     */
    public void setAngularSpeed(double angular_speed) {
        this.angular_speed = angular_speed;
    }

    /**
     * @return 轮子过流遇到障碍物后的重试次数
     */
    public int getWheelOverCurrentRetryCount() {
        return wheelOverCurrentRetryCount;
    }

    /**
     * @param count 轮子过流遇到障碍物后的重试次数
     */
    public void setWheelOverCurrentRetryCount(int count) {
        this.wheelOverCurrentRetryCount = count;
    }

    /**
     * @return 多地图场景时检测到其他地图的等待时间
     */
    public long getMultipleWaitTime() {
        return mMultipleWaitTime;
    }

    /**
     * @param time 多地图场景时检测到其他地图的等待时间 单位：毫秒
     */
    public void setMultipleWaitTime(long time) {
        this.mMultipleWaitTime = time;
    }

    /**
     * 获取底盘运动任务的优先级
     * @return 优先级
     */
    public int getPriority() {
        return priority;
    }

    /**
     * 设置底盘运动任务的优先级
     * @param priority 优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Second accessor pair for isAdjustAngle, equivalent to getIsAdjustAngle and setIsAdjustAngle.
     */
    public boolean isAdjustAngle() {
        return isAdjustAngle;
    }

    public void setAdjustAngle(boolean adjustAngle) {
        isAdjustAngle = adjustAngle;
    }

    /**
     * The methods from getLinear_speed through setAngular_speed use the same fields as
     * getLinearSpeed, setLinearSpeed, getAngularSpeed and setAngularSpeed.
     */
    public double getLinear_speed() {
        return linear_speed;
    }

    public void setLinear_speed(double linear_speed) {
        this.linear_speed = linear_speed;
    }

    public double getAngular_speed() {
        return angular_speed;
    }

    public void setAngular_speed(double angular_speed) {
        this.angular_speed = angular_speed;
    }

    public double getLinearAcceleration() {
        return linearAcceleration;
    }

    public void setLinearAcceleration(double linearAcceleration) {
        this.linearAcceleration = linearAcceleration;
    }

    public double getAngularAcceleration() {
        return angularAcceleration;
    }

    public void setAngularAcceleration(double angularAcceleration) {
        this.angularAcceleration = angularAcceleration;
    }
}
