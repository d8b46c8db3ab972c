/*
 * One registered face, as decoded by Gson from the face list the account service returns: the id
 * that AccountApi.reRegisterWithUserIdById takes, and the user id it is registered to.
 */
package com.qualefen.coreservice.client.person;

import com.google.gson.annotations.SerializedName;

public class FaceBean {

    @SerializedName("id") private int id;
    @SerializedName("user_id") private String userId;

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }
}
