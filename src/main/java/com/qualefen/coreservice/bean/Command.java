/*
 * Carries one command across a process boundary as a Parcelable. Its type string, an optional
 * timeout and an async flag go out through writeToParcel and come back through the Parcel
 * constructor in that same order, while the service name is held only locally.
 */
package com.qualefen.coreservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Command implements Parcelable {
    private String type; //指令类型
    private long timeout; //指令自定义超时间
    /**
     * Defaults to true; the parcel stores it as an int, 1 for true and 0 for false.
     */
    private boolean isAsync = true;
    /**
     * Not written to or read from the parcel, so a Command rebuilt by CREATOR has this field null
     * until setServiceName is called.
     */
    private String serviceName;

    public static final Creator<Command> CREATOR = new Creator<Command>() {
        @Override
        public Command createFromParcel(Parcel in) {
            return new Command(in);
        }

        @Override
        public Command[] newArray(int size) {
            return new Command[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other shifts every later value.
     */
    protected Command(Parcel in) {
        type = in.readString();
        timeout = in.readLong();
        isAsync = in.readInt() == 1;
    }

    /**
     * Timeout stays at its default of 0 here.
     */
    public Command(String type) {
        this.type = type;
    }

    public Command(String type, long timeout) {
        this.type = type;
        this.timeout = timeout;
    }

    public String getType() {
        return type;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public boolean isAsync() {
        return isAsync;
    }

    public void setAsync(boolean async) {
        isAsync = async;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeLong(timeout);
        dest.writeInt(isAsync? 1 : 0);
    }

    @Override
    public String toString() {
        return "Command" + "[" + "type:" + type + " , timeout:" + timeout + "]";
    }
}
