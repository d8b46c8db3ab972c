/*
 * Parameters for removing a registered person: the person's name.
 */
package com.qualefen.coreservice.client.actionbean;

public class UnRegisterBean extends BaseBean {

    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
