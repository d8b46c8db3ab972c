/*
 * Parameters for searching for a person: the camera to use, the person's name and the search
 * timeout.
 */
package com.qualefen.coreservice.client.actionbean;

public class SearchPersonBean extends BaseBean {

    private int cameraType;
    private String personName;
    private long searchTimeout;

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setSearchTimeout(long searchTimeout) {
        this.searchTimeout = searchTimeout;
    }
}
