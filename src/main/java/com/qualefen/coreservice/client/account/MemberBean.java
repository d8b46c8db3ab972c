/*
 * One account member, as decoded by Gson from the member lists the account service returns: its
 * id and name, keyed as RobotApi.remoteModifyDetectName keys a person's.
 */
package com.qualefen.coreservice.client.account;

import com.google.gson.annotations.SerializedName;

public class MemberBean {

    @SerializedName("user_id") private String userId;
    @SerializedName("full_name") private String fullName;

    public String getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }
}
