/*
 * Parameters for turning the chassis horizontally: a list of angle configurations and a restart
 * flag, plus the result code and message used for a temporary stop.
 */
package com.qualefen.coreservice.client.actionbean;

import java.util.List;

/**
 *  底盘水平转头的参数
 */
public class HorizontalTurnHeadBean extends BaseBean {
    /**
     * 原地不动,某些信号停止后重新开始
     */
    public static final int RESULT_TEMPORARY_STOP = 10000;
    /**
     * Message paired with RESULT_TEMPORARY_STOP, whose value is 10000.
     */
    public static final String MESSAGE_TEMPORARY_STOP = "temporary stop";

    /**
     * Defaults to true, so a new bean starts with freshly computed parameters unless
     * setRestart(false) asks it to continue.
     */
    private boolean isRestart = true;

    /**
     * Null until set; the list is kept by reference, and the code fixes no length for each int[].
     */
    private List<int[]> mTurningAngleList;

    public boolean isRestart() {
        return isRestart;
    }

    /**
     * @param restart true 重新开始计算参数, false 接上次继续运行(某些信号停止后设置)
     */
    public void setRestart(boolean restart) {
        isRestart = restart;
    }

    /**
     * 获取底盘转头角度配置列表
     * @return
     */
    public List<int[]> getTurningAngleList() {
        return mTurningAngleList;
    }

    /**
     * 设置底盘转头配置角度
     * @param turningAngleList
     */
    public void setTurningAngleList(List<int[]> turningAngleList) {
        this.mTurningAngleList = turningAngleList;
    }
}
