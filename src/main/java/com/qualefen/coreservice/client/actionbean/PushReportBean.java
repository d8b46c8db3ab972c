/*
 * One entry of a task report pushed to the server, built by the caller and sent as a Gson list by
 * RobotApi.pushTaskReport. The library sets and reads none of its keys, so it declares no fields.
 */
package com.qualefen.coreservice.client.actionbean;

public class PushReportBean {
}
