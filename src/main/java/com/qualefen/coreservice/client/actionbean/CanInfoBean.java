/*
 * Snapshot of chassis and hardware status codes, one int per subsystem, printable with toString
 * and serializable to JSON with toJsonStr. Most fields start at -1, which lies outside every
 * documented code, so a field never set can be told apart from a reported 0. The exceptions are
 * link and scramStatus, which start at 0.
 */
package com.qualefen.coreservice.client.actionbean;

import com.google.gson.Gson;

/**
 * CAN info
 */
public class CanInfoBean {
    /**
     * Starts at 0, the documented normal value, so an unset link reads the same as a healthy one.
     */
    private int link;
    /**
     * The initial value is -1, which is not one of the 0/1 codes documented on its accessors; the
     * same holds for the other fields set to -1.
     */
    private int motorHorizontal = -1;
    private int motorVertical = -1;
    /**
     * A percentage, going by the accessor's thresholds: 25 falls in the low band (above 0, at most
     * 30) and 31 in the normal band, while -1 sits outside both.
     */
    private int battery = -1;
    private int charge = -1;
    private int powerPanel = -1;
    private int chargingPanel = -1;
    /**
     * Starts at 0, which matches the documented not-pressed state.
     */
    private int scramStatus;
    private int wheelLeft = -1;
    private int wheelRight = -1;
    /**
     * -1 until a zeroing result of 0 or 1 is set.
     */
    private int motorZeroCheck = -1;
    /**
     * No codes are documented for cameraInUse or sensorStatus; they only default to -1.
     */
    private int cameraInUse = -1;
    private int sensorStatus = -1;

    public int getCameraInUse() {
        return cameraInUse;
    }

    public void setCameraInUse(int cameraInUse) {
        this.cameraInUse = cameraInUse;
    }

    public int getSensorStatus() {
        return sensorStatus;
    }

    public void setSensorStatus(int sensorStatus) {
        this.sensorStatus = sensorStatus;
    }

    /**
     * 马达方位归零结果
     * 0：还未归零
     * 1：归零成功
     */
    public int getMotorZeroCheck() {
        return motorZeroCheck;
    }

    /**
     * 马达方位归零结果
     * 0：还未归零
     * 1：归零成功
     */
    public void setMotorZeroCheck(int motorZeroCheck) {
        this.motorZeroCheck = motorZeroCheck;
    }

    /**
     * 通信状态
     * 0：正常（默认值）
     * 1：断开
     *
     * @return
     */
    public int getLink() {
        return link;
    }

    /**
     * 通信状态
     * 0：正常（默认值）
     * 1：断开
     */
    public void setLink(int link) {
        this.link = link;
    }

    /**
     * 水平方位马达状态
     * 0：正常（默认值）
     * 1：电机过流
     */
    public int getMotorHorizontal() {
        return motorHorizontal;
    }

    /**
     * 水平方位马达状态
     * 0：正常（默认值）
     * 1：电机过流
     */
    public void setMotorHorizontal(int motorHorizontal) {
        this.motorHorizontal = motorHorizontal;
    }

    /**
     * 垂直方位马达状态
     * 0：正常（默认值）
     * 1：电机过流
     *
     * @return
     */
    public int getMotorVertical() {
        return motorVertical;
    }

    /**
     * 垂直方位马达状态
     * 0：正常（默认值）
     * 1：电机过流
     */
    public void setMotorVertical(int motorVertical) {
        this.motorVertical = motorVertical;
    }

    /**
     * 电池电量
     * >0%,<=30%：电池电量低
     * >30%：电池电量正常
     *
     * @return
     */
    public int getBattery() {
        return battery;
    }

    /**
     * 电池电量
     * >0%,<=30%：电池电量低
     * >30%：电池电量正常
     */
    public void setBattery(int battery) {
        this.battery = battery;
    }

    /**
     * 充电信息
     * 0：未充电(默认值)
     * 1：正在充电
     * 2：停止充电
     */
    public int getCharge() {
        return charge;
    }

    /**
     * 充电信息
     * 0：未充电(默认值)
     * 1：正在充电
     * 2：停止充电
     */
    public void setCharge(int charge) {
        this.charge = charge;
    }

    /**
     * 电源面板信息
     * 0：未按下(默认值)
     * 1：一键启动按下
     * 2：紧急停止按下
     */
    public int getPowerPanel() {
        return powerPanel;
    }

    /**
     * 电源面板信息
     * 0：未按下(默认值)
     * 1：一键启动按下
     * 2：紧急停止按下
     */
    public void setPowerPanel(int powerPanel) {
        this.powerPanel = powerPanel;
    }

    /**
     * 充电处信息
     * 0：处于断开状态(默认值)
     * 1：处于连接状态
     */
    public int getChargingPanel() {
        return chargingPanel;
    }

    /**
     * 充电处信息
     * 0：处于断开状态(默认值)
     * 1：处于连接状态
     */
    public void setChargingPanel(int chargingPanel) {
        this.chargingPanel = chargingPanel;
    }

    /**
     * 急停状态
     * 0：未拍下（默认值）
     * 1：拍下
     */
    public int getScramStatus() {
        return scramStatus;
    }

    /**
     * 急停状态
     * 0：未拍下（默认值）
     * 1：拍下
     */
    public void setScramStatus(int scramStatus) {
        this.scramStatus = scramStatus;
    }

    /**
     * 左轮马达状态
     * 0：正常
     * 1：电机过流
     */
    public int getWheelLeft() {
        return wheelLeft;
    }

    /**
     * 左轮马达状态
     * 0：正常
     * 1：电机过流
     */
    public void setWheelLeft(int wheelLeft) {
        this.wheelLeft = wheelLeft;
    }

    /**
     * 右轮马达状态
     * 0：正常
     * 1：电机过流
     */
    public int getWheelRight() {
        return wheelRight;
    }

    /**
     * 右轮马达状态
     * 0：正常
     * 1：电机过流
     */
    public void setWheelRight(int wheelRight) {
        this.wheelRight = wheelRight;
    }

    @Override
    public String toString() {
        // Lists every field except motorZeroCheck, which appears only in the JSON form.
        return "Can{" +
                "link=" + link +
                ", motorHorizontal=" + motorHorizontal +
                ", motorVertical=" + motorVertical +
                ", battery=" + battery +
                ", charge=" + charge +
                ", powerPanel=" + powerPanel +
                ", chargingPanel=" + chargingPanel +
                ", scramStatus=" + scramStatus +
                ", wheelLeft=" + wheelLeft +
                ", wheelRight=" + wheelRight +
                ", cameraInUse=" + cameraInUse +
                ", sensorStatus=" + sensorStatus +
                '}';
    }

    public String toJsonStr() {
        // A new Gson is made on each call; it writes the fields under their Java names, e.g.
        // {"link":0,"motorHorizontal":-1,...}, including fields still at -1.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
