/*
 * Holds one service's configuration: a name, an enable flag, a service string and three JSON
 * objects. Gson fills it through the annotated keys, or callers use the setters, and it is sent
 * between processes as a Parcelable. The JSON objects travel as their string form and are parsed
 * back with Gson on the receiving side, so writeToParcel and the Parcel constructor must keep the
 * same field order. Identity is the service name alone, so two configs with the same name are
 * equal and hash alike whatever their settings.
 */
package com.qualefen.coreservice.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class ServiceConfig implements Parcelable {
    private String serviceName;
    @SerializedName("是否启用")
    private boolean enable;
    private String service;
    @SerializedName("配置项")
    private JsonObject config;
    @SerializedName("自检项")
    private JsonObject inspection;

    private JsonObject publicConfig;


    public JsonObject getPublicConfig() {
        return publicConfig;
    }

    public void setPublicConfig(JsonObject publicConfig) {
        this.publicConfig = publicConfig;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * True only when an inspection object exists and has at least one key; both null and {} give
     * false.
     */
    public boolean isInspection() {
        if (inspection != null && !inspection.keySet().isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public JsonObject getConfig() {
        return config;
    }

    public void setConfig(JsonObject config) {
        this.config = config;
    }

    public JsonObject getInspection() {
        return inspection;
    }

    public void setInspection(JsonObject inspection) {
        this.inspection = inspection;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ServiceConfig)) {
            return false;
        }
        ServiceConfig serviceConfig = (ServiceConfig) obj;
        // TextUtils.equals treats two null names as equal, so two unnamed configs compare equal.
        return TextUtils.equals(serviceName, serviceConfig.getServiceName());
    }

    @Override
    public int hashCode() {
        // Hashes only serviceName to stay consistent with equals; a null name gives 31 * 1 - 1 =
        // 30.
        final int prime = 31;
        int result = 1;
        result = prime * result + (serviceName == null ? -1 : serviceName.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceName);
        dest.writeByte((byte) (this.enable ? 1 : 0));
        dest.writeString(service);
        // A null JsonObject is written as an empty string, which the Parcel constructor turns back
        // into null through TextUtils.isEmpty.
        dest.writeString(config == null ? "" : config.toString());
        dest.writeString(inspection == null ? "" : inspection.toString());
        dest.writeString(publicConfig == null ? "" : publicConfig.toString());

    }

    /**
     * Reads in exactly the order writeToParcel wrote: name, enable byte, service, then the config,
     * inspection and publicConfig strings. Any non-zero byte means enabled.
     */
    private ServiceConfig(Parcel in) {
        Gson gson = new Gson();
        this.serviceName = in.readString();
        this.enable = in.readByte() != 0;
        this.service = in.readString();
        String config = in.readString();
        if (!TextUtils.isEmpty(config)) {
            this.config = gson.fromJson(config, JsonObject.class);
        }
        String inspection = in.readString();
        if (!TextUtils.isEmpty(inspection)) {
            this.inspection = gson.fromJson(inspection, JsonObject.class);
        }
        String publicConfig = in.readString();
        if (!TextUtils.isEmpty(publicConfig)) {
            this.publicConfig = gson.fromJson(publicConfig, JsonObject.class);
        }

    }

    public static final Creator<ServiceConfig> CREATOR = new Creator<ServiceConfig>() {
        @Override
        public ServiceConfig createFromParcel(Parcel source) {
            return new ServiceConfig(source);
        }

        @Override
        public ServiceConfig[] newArray(int size) {
            return new ServiceConfig[size];
        }
    };

    @Override
    public String toString() {
        return "ServiceConfig{" +
                "serviceName='" + serviceName + '\'' +
                ", enable=" + enable +
                ", service='" + service + '\'' +
                ", config=" + config +
                ", inspection=" + inspection +
                '}';
    }
}
