/*
 * Plain parameter set for an auto-charge task, read through getters and filled by setters that
 * store values unchecked. The defaults describe a normal charge run: a loose 30000 ms timeout, 0.1
 * m approach distance and final deviation, check type 1, an ordinary point, normal mode and a
 * five-minute multi-map wait.
 */
package com.qualefen.coreservice.client.actionbean;

/**
 * 自动回充任务参数
 */
public class AutoChargeBean extends BaseBean {
    /**
     * Values for chargeMode as returned by getChargeMode; setChargeMode accepts any int without
     * comparing it to these.
     */
    public final static int CHARGE_MODE_NORMAL = 0;
    public final static int CHARGE_MODE_SET_POINT = 1;
    // Timeout接口非严格的时间超时，可通过判断移动次数的方式实现，若连续移动N次均未成功，则返回错误。
    private long timeout = 30000;
    /**
     * Kept apart from timeout with a default of 20000; its setter does no checking, so zero or
     * negative values pass through unchanged.
     */
    private long avoidTimeout = 20000;
    // 回充前尝试接近位置
    private double avoidDistance = 0.1;
    // 回充点最终偏差范围, 单位: 米
    private double coordinateDeviation = 0.1f;
    // 充电有效性检测的类型(0: 现有点位的逻辑，1：设置点位的逻辑，2：多种检测方法都开启)
    private int chargeType = 1;
    // 点位属性(0: 普通点位，1：阴影点位，2：多样性点位)
    private int chargePointType = 0;
    // 自动充电模式(0：普通充电，1：设置站点充电)
    private int chargeMode = CHARGE_MODE_NORMAL;
    // 多地图场景回充检测到其他地图时等待的时间 单位：毫秒
    private long mMultipleWaitTime = 5 * 60 * 1000;

    /**
     * Null until setMapLanguage is called; no default is chosen here.
     */
    private String mapLanguage;

    /**
     * The 0.1f literal in the field widens to about 0.100000001 when stored in this double.
     */
    public double getCoordinateDeviation() {
        return coordinateDeviation;
    }

    public void setCoordinateDeviation(double coordinateDeviation) {
        this.coordinateDeviation = coordinateDeviation;
    }

    public long getAvoidTimeout() {
        return avoidTimeout;
    }

    public void setAvoidTimeout(long avoidTimeout) {
        this.avoidTimeout = avoidTimeout;
    }

    public double getAvoidDistance() {
        return avoidDistance;
    }

    public void setAvoidDistance(double avoidDistance) {
        this.avoidDistance = avoidDistance;
    }

    /**
     * 超时时间
     *
     * @return 毫秒
     */
    public long getTimeout() {
        return timeout;
    }

    /**
     * 超时时间(非严格时间)，默认为30000ms
     *
     * @param timeout 毫秒
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * 获取充电模式
     *
     * @return 0、普通模式 1、指定站点充电模式
     */
    public int getChargeMode() {
        return chargeMode;
    }

    /**
     * 设置充电模式
     * @param mode   0、普通模式 1、指定站点充电模式
     */
    public void setChargeMode(int mode) {
        this.chargeMode = mode;
    }

    /**
     * 获取充电有效性检测的类型
     *
     * @return 0：现有点位的逻辑
     *         1：设置点位的逻辑
     *         2：多种检测方法都开启
     */
    public int getChargeType() {
        return chargeType;
    }

    /**
     * 设置充电有效性检测的类型
     * @param type  0：现有点位的逻辑
     *              1：设置点位的逻辑
     *              2：多种检测方法都开启
     */
    public void setChargeType(int type) {
        this.chargeType = type;
    }

    /**
     * 获取点位属性
     *
     * @return 0: 普通点位
     *         1：阴影点位
     *         2：多样性点位
     */
    public int getChargePointType() {
        return chargePointType;
    }

    /**
     * 设置点位属性
     * @param type 0: 普通点位
     *             1：阴影点位
     *             2：多样性点位
     */
    public void setChargePintType(int type) {
        // Writes the same field that getChargePointType reads, even though the method name
        // differs.
        this.chargePointType = type;
    }

    /**
     * 获取当前通用地图使用的数据
     * @return 当前通用地图使用的数据，有多套数据的情况下区分使用哪套数据
     */
    public String getMapLanguage() {
        return mapLanguage;
    }

    /**
     * 设置当前通用地图使用的数据，有多套数据下设置地图使用的数据
     * @param language 地图数据
     */
    public void setMapLanguage(String language) {
        this.mapLanguage = language;
    }

    /**
     * 获取多地图场景回充检测到其他地图时等待的时间
     * @return 毫秒
     */
    public long getMultipleWaitTime() {
        // The default is 5 * 60 * 1000 = 300000 ms; the product fits in an int before it widens to
        // long.
        return mMultipleWaitTime;
    }

    /**
     * 设置多地图场景回充检测到其他地图时等待的时间 单位:毫秒
     */
    public void setMultipleWaitTime(long time) {
        this.mMultipleWaitTime = time;
    }
}
