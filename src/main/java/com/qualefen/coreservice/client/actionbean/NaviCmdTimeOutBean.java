/*
 * Report of a navigation command that timed out: when, in which task, for which request, and the
 * command and its id. Sent by RobotApi.naviTimeOutCmdReport.
 */
package com.qualefen.coreservice.client.actionbean;

public class NaviCmdTimeOutBean {

    private long timestamp;
    private String taskId;
    private int reqId;
    private String cmd;
    private String cmdId;

    public NaviCmdTimeOutBean(long timestamp, String taskId, int reqId, String cmd, String cmdId) {
        this.timestamp = timestamp;
        this.taskId = taskId;
        this.reqId = reqId;
        this.cmd = cmd;
        this.cmdId = cmdId;
    }
}
