/*
 * Supplies the TaskEvent that RobotApi.reportTaskEvent sends to the service.
 */
package com.qualefen.coreservice.client;

import com.qualefen.coreservice.bean.TaskEvent;

public interface TaskEventProxy {

    TaskEvent generateTaskEvent();
}
