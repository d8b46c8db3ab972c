/*
 * Supplies the Task that RobotApi.reportTask sends to the service.
 */
package com.qualefen.coreservice.client;

import com.qualefen.coreservice.bean.Task;

public interface TaskProxy {

    Task generateTask();
}
