/*
 * Describes a task with a status, a foreground or background mode, identifying strings, a list of
 * sub-task events and one attached event. It moves between processes as a Parcelable or is
 * rendered as a JSON string. writeToParcel, the Parcel constructor and readFromParcel share one
 * field order, so the three must change together. The attached TaskEvent is not part of the parcel
 * and appears only in toJson.
 */
package com.qualefen.coreservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务bean
 */
public class Task implements Cloneable, Parcelable {
    public static final int TASK_STATUS_START = 1;    //任务开始
    public static final int TASK_STATUS_CANCEL = 2;   //任务取消
    public static final int TASK_STATUS_FAIL = 3;     //任务失败
    public static final int TASK_STATUS_FINISH = 4;   //任务完成

    public static final int TASK_MODE_FOREGROUND = 1;  //前台任务
    public static final int TASK_MODE_BACKGROUND = 2;  //后台任务

    /**
     * Meant to hold one of the TASK_STATUS_* values, though setStatus accepts any int.
     */
    private int status = TASK_STATUS_START; //任务状态，默认开始
    private int mode = TASK_MODE_FOREGROUND; //任务模式，默认前台任务
    private String type = ""; //任务类型
    private String name = ""; //任务名称
    private String taskId = ""; //任务ID
    /**
     * May stay null: toJson then omits sub_task_list, and writeTypedArray with createTypedArray
     * carries the null through the parcel.
     */
    private TaskEvent[] subTaskList = null; //子任务列表
    private TaskEvent taskEvent = null; //事件信息

    public Task() {
    }


    protected Task(Parcel in) {
        status = in.readInt();
        mode = in.readInt();
        type = in.readString();
        name = in.readString();
        taskId = in.readString();
        subTaskList = in.createTypedArray(TaskEvent.CREATOR);
    }

    public static final Creator<Task> CREATOR = new Creator<Task>() {
        @Override
        public Task createFromParcel(Parcel in) {
            return new Task(in);
        }

        @Override
        public Task[] newArray(int size) {
            return new Task[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(mode);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(taskId);
        dest.writeTypedArray(subTaskList, 0);
    }

    /**
     * Refills an existing instance in the same order as the Parcel constructor; taskEvent keeps
     * whatever value it had before.
     */
    public void readFromParcel(Parcel in) {
        status = in.readInt();
        mode = in.readInt();
        type = in.readString();
        name = in.readString();
        taskId = in.readString();
        subTaskList = in.createTypedArray(TaskEvent.CREATOR);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public TaskEvent[] getSubTaskList() {
        return subTaskList;
    }

    public void setSubTaskList(TaskEvent[] subTaskList) {
        this.subTaskList = subTaskList;
    }

    public TaskEvent getTaskEvent() {
        return taskEvent;
    }

    public void setTaskEvent(TaskEvent taskEvent) {
        this.taskEvent = taskEvent;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Task task = (Task) o;
        return status == task.status &&
                mode == task.mode &&
                Objects.equals(type, task.type) &&
                Objects.equals(name, task.name) &&
                Objects.equals(taskId, task.taskId) &&
                Arrays.equals(subTaskList, task.subTaskList);
    }

    @Override
    public int hashCode() {
        return 31 * Objects.hash(status, mode, type, name, taskId) + Arrays.hashCode(subTaskList);
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        // An unrecognized status falls through the switch and keeps this default, so a status of 7
        // is reported as task_status_start.
        String statusMsg = "task_status_start";
        switch (status) {
            case Task.TASK_STATUS_START:
                statusMsg = "task_status_start";
                break;
            case Task.TASK_STATUS_CANCEL:
                statusMsg = "task_status_cancel";
                break;
            case Task.TASK_STATUS_FAIL:
                statusMsg = "task_status_fail";
                break;
            case Task.TASK_STATUS_FINISH:
                statusMsg = "task_status_finish";
                break;
        }
        try {
            object.put("task_status", statusMsg);
            object.put("task_id", taskId);
            object.put("task_name", name);
            object.put("task_type", type);
            // Any mode other than TASK_MODE_BACKGROUND, including unknown values, is reported as
            // mode_foreground.
            object.put("task_mode",mode == Task.TASK_MODE_BACKGROUND?"mode_background":"mode_foreground");
            if (subTaskList != null){
                JSONArray subTaskListJsonArray = new JSONArray();
                for (TaskEvent subTask : subTaskList){
                    subTaskListJsonArray.put(subTask);
                }
                object.put("sub_task_list",subTaskListJsonArray);
            }
            // The event goes in as its already serialized JSON text, a string value rather than a
            // nested object, and as an empty string when no event is attached.
            object.put("event_info",taskEvent == null?"":taskEvent.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
