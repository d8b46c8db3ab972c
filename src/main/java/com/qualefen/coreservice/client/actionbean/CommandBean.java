/*
 * Carrier for one command request: a command type, its parameters as a JSON string and a continue
 * flag. It is built either empty and filled by setters, or all at once by the three-argument
 * constructor.
 */
package com.qualefen.coreservice.client.actionbean;

/**
 * 3rd API的触发请求与意愿请求的命令包装
 */
public class CommandBean extends BaseBean {
    private String cmdType;
    private String params;
    private boolean isContinue;

    /**
     * Leaves both strings null and isContinue false.
     */
    public CommandBean() {}

    public CommandBean(String cmdType, String params, boolean isContinue) {
        this.cmdType = cmdType;
        this.params = params;
        this.isContinue = isContinue;
    }

    /**
     * @return request命令类型
     */
    public String getCmdType() {
        return cmdType;
    }

    /**
     * @param cmdType request命令类型
     */
    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    /**
     * @return 上次请求的结果，Bundle的Json字符串
     */
    public String getParams() {
        return params;
    }

    /**
     * @param params 请求结果参数，Bundle的Json字符串
     */
    public void setParams(String params) {
        this.params = params;
    }

    /**
     * @return true在STT标记为"isAppealEnd"为false时，后续无逻辑处理直接更新STT
     */
    public boolean isContinue() {
        return isContinue;
    }

    /**
     * @param isContinue true在STT标记为"isAppealEnd"为false时，后续无逻辑处理直接更新STT
     */
    public void setContinue(boolean isContinue) {
        this.isContinue = isContinue;
    }

    @Override
    public String toString() {
        // The strings are wrapped in single quotes, so a null field prints as 'null' and an empty
        // one as ''.
        return "CommandBean{" +
                "cmdType='" + cmdType + '\'' +
                ", params='" + params + '\'' +
                ", isContinue=" + isContinue +
                '}';
    }
}
