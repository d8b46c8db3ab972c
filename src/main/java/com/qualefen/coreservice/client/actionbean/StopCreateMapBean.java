/*
 * Holds the map name, language, type and finishing state for a stop-create-map request, extending
 * BaseBean. It has plain setters and getters and a toString for logs.
 */
package com.qualefen.coreservice.client.actionbean;

public class StopCreateMapBean extends BaseBean {

    private String mapName;

    private String mapLanguage;

    private int mapType;

    private int finishState;

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public String getMapLanguage() {
        return mapLanguage;
    }

    public void setMapLanguage(String mapLanguage) {
        this.mapLanguage = mapLanguage;
    }

    public int getFinishState() {
        return finishState;
    }

    public void setFinishState(int finishState) {
        this.finishState = finishState;
    }

    /**
     * Wraps mapType and finishState in single quotes as it does the string fields, so a fresh bean
     * prints mapType='0' and finishState='0'.
     */
    @Override
    public String toString() {
        return "StopCreateMapBean{" +
                "mapName='" + mapName + '\'' +
                ", mapLanguage='" + mapLanguage + '\'' +
                ", mapType='" + mapType + '\'' +
                ", finishState='" + finishState + '\'' +
                '}';
    }
}
