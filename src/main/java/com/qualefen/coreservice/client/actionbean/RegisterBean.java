/*
 * Parameters for registering or detecting a person: the name (empty when detecting), the time
 * limit, the number of tries, the delay between them and the entry type (1 normal, 2 remote).
 */
package com.qualefen.coreservice.client.actionbean;

public class RegisterBean extends BaseBean {

    private String personName;
    private long time;
    private int count;
    private long secondDelay;
    private int remoteType;

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSecondDelay(long secondDelay) {
        this.secondDelay = secondDelay;
    }

    public void setRemoteType(int remoteType) {
        this.remoteType = remoteType;
    }
}
