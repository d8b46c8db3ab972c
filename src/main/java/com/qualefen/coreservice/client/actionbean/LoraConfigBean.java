/*
 * Carries the configuration and status of the LoRa radio link as plain fields, built
 * empty or through the seven-value constructor. equalsPartialConfig compares only the radio
 * parameters, so two beans can match while their enable flag, rfType or errorStatus differ.
 */
package com.qualefen.coreservice.client.actionbean;

public class LoraConfigBean {

    /**
     * 是否启用 LoRa
     */
    private boolean enable;
    /**
     * LoRa Self Id
     */
    private int loraId;
    /**
     * 总设备数量
     */
    private int totalDeviceCnt;
    /**
     * 消息间隔
     */
    private int msgInterval;
    /**
     * Channel
     */
    private int channel;
    /**
     * RF Power
     */
    private int rfPower;

    /**
     * rfType is not a constructor parameter, so it stays 0x00 unless setRfType is called.
     */
    private int rfType = 0x00;

    /**
     * Defaults to 0 with the no-argument constructor; the full constructor takes it from the
     * caller.
     */
    private int errorStatus = 0;

    public LoraConfigBean(){}

    /**
     * Sets every field except rfType.
     */
    public LoraConfigBean(boolean enable, int loraId, int totalDeviceCnt,
                          int msgInterval, int channel, int rfPower, int errorStatus) {
        this.enable = enable;
        this.loraId = loraId;
        this.totalDeviceCnt = totalDeviceCnt;
        this.msgInterval = msgInterval;
        this.channel = channel;
        this.rfPower = rfPower;
        this.errorStatus = errorStatus;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getLoraId() {
        return loraId;
    }

    public void setLoraId(int loraId) {
        this.loraId = loraId;
    }

    public int getTotalDeviceCnt() {
        return totalDeviceCnt;
    }

    public void setTotalDeviceCnt(int totalDeviceCnt) {
        this.totalDeviceCnt = totalDeviceCnt;
    }

    public int getMsgInterval() {
        return msgInterval;
    }

    public void setMsgInterval(int msgInterval) {
        this.msgInterval = msgInterval;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    public int getRfPower() {
        return rfPower;
    }

    public void setRfPower(int rfPower) {
        this.rfPower = rfPower;
    }

    public int getRfType() {
        return rfType;
    }

    public void setRfType(int rfType) {
        this.rfType = rfType;
    }

    /**
     * Prints all eight fields, including rfType and errorStatus, which equalsPartialConfig
     * ignores.
     */
    @Override
    public String toString() {
        return "LoraConfigBean{" +
                "enable=" + enable +
                ", loraId=" + loraId +
                ", totalDeviceCnt=" + totalDeviceCnt +
                ", msgInterval=" + msgInterval +
                ", channel=" + channel +
                ", rfPower=" + rfPower +
                ", rfType=" + rfType +
                ", errorStatus=" + errorStatus +
                '}';
    }

    /**
     * Matches when loraId, totalDeviceCnt, channel, msgInterval and rfPower are all equal; enable,
     * rfType and errorStatus are ignored. For example, two beans that differ only in enable
     * compare as true. A null or non-LoraConfigBean argument returns false. equals and hashCode
     * are not overridden, so collections still compare by identity.
     */
    public boolean equalsPartialConfig(Object o) {
        if (o == null || !(o instanceof LoraConfigBean)) {
            return false;
        }
        return ((LoraConfigBean) o).loraId == loraId
                && ((LoraConfigBean) o).totalDeviceCnt == totalDeviceCnt
                && ((LoraConfigBean) o).channel == channel
                && ((LoraConfigBean) o).msgInterval == msgInterval
                && ((LoraConfigBean) o).rfPower == rfPower;
    }
}
