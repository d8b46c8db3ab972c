/*
 * LED light settings, built by the caller and passed as Gson JSON to the registry by
 * RobotApi.setLedLight: the light and its colour, named as setLight and setLambColor name them.
 */
package com.qualefen.coreservice.client.actionbean;

public class LedLightBean {
    private int lightId;
    private int r;
    private int g;
    private int b;

    public int getLightId() {
        return lightId;
    }

    public void setLightId(int lightId) {
        this.lightId = lightId;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}
