/*
 * Holds one event of a task: the task and optional sub-task identifiers and types, free-form data
 * strings for each, and a create-on-start flag. It travels between processes as a Parcelable, with
 * the Parcel constructor reading the nine fields in the exact order writeToParcel writes them.
 * toJson renders the same fields as a JSON string, which toString also returns.
 */
package com.qualefen.coreservice.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件类
 */

public class TaskEvent implements Parcelable {
    private String taskId; //任务ID
    private String taskType; //任务类型
    private String eventType; //事件类型
    private String eventData; //事件自定义数据
    private String taskData; //任务自定义数据
    private String subTaskId; //子任务id
    private String subTaskType; //子任务type
    private String subTaskData; //子任务数据
    /**
     * Kept as an int rather than a boolean and copied unchanged into both the parcel and the JSON.
     * Only 1 and 0 carry the stated meaning, yet the setter accepts any value.
     */
    private int isCreateOnStart = 1;  //开始时是否创建任务 1 true  0 false 默认创建

    public TaskEvent() {
    }


    /**
     * A new field has to be added at the same position here and in writeToParcel, otherwise every
     * later field is read from the wrong slot.
     */
    protected TaskEvent(Parcel in) {
        taskId = in.readString();
        taskType = in.readString();
        eventType = in.readString();
        eventData = in.readString();
        taskData = in.readString();
        subTaskId = in.readString();
        subTaskType = in.readString();
        subTaskData = in.readString();
        isCreateOnStart = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskType);
        dest.writeString(eventType);
        dest.writeString(eventData);
        dest.writeString(taskData);
        dest.writeString(subTaskId);
        dest.writeString(subTaskType);
        dest.writeString(subTaskData);
        dest.writeInt(isCreateOnStart);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaskEvent> CREATOR = new Creator<TaskEvent>() {
        @Override
        public TaskEvent createFromParcel(Parcel in) {
            return new TaskEvent(in);
        }

        @Override
        public TaskEvent[] newArray(int size) {
            return new TaskEvent[size];
        }
    };

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getTaskData() {
        return taskData;
    }

    public void setTaskData(String taskData) {
        this.taskData = taskData;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }


    public String getEventData() {
        return eventData;
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    public String getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(String subTaskId) {
        this.subTaskId = subTaskId;
    }

    public String getSubTaskType() {
        return subTaskType;
    }

    public void setSubTaskType(String subTaskType) {
        this.subTaskType = subTaskType;
    }

    public String getSubTaskData() {
        return subTaskData;
    }

    public void setSubTaskData(String subTaskData) {
        this.subTaskData = subTaskData;
    }


    public int getIsCreateOnStart() {
        return isCreateOnStart;
    }

    public void setIsCreateOnStart(int isCreateOnStart) {
        this.isCreateOnStart = isCreateOnStart;
    }

    public String toJson() {
        // String fields that are still null get no key, since JSONObject.put with a null value
        // stores no mapping; a fresh TaskEvent therefore serializes to just is_create_on_start
        // with the value 1.
        JSONObject object = new JSONObject();
        try {
            object.put("task_id", taskId);
            object.put("event_data", eventData);
            object.put("event_type", eventType);
            object.put("task_type", taskType);
            object.put("task_data", taskData);
            object.put("sub_task_id", subTaskId);
            object.put("sub_task_type", subTaskType);
            object.put("sub_task_data", subTaskData);
            object.put("is_create_on_start", isCreateOnStart);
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
