/*
 * One entry of a task report pushed to the server, built by the caller and sent as a Gson list by
 * RobotApi.pushTaskReport, keyed as RobotApi.taskExecReport keys one.
 */
package com.qualefen.coreservice.client.actionbean;

import com.google.gson.annotations.SerializedName;

public class PushReportBean {

    @SerializedName("task_id") private String taskId;
    @SerializedName("task_type") private String taskType;
    @SerializedName("exec_result") private String execResult;
    @SerializedName("exec_data") private String execData;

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

    public String getExecResult() {
        return execResult;
    }

    public void setExecResult(String execResult) {
        this.execResult = execResult;
    }

    public String getExecData() {
        return execData;
    }

    public void setExecData(String execData) {
        this.execData = execData;
    }
}
