/*
 * Pictures for a remote register or detect: the person's name or id and the local paths of the
 * pictures.
 */
package com.qualefen.coreservice.client.actionbean;

import java.util.List;

public class PictureInfo {

    private String id;
    private String name;
    private List<String> pictures;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
