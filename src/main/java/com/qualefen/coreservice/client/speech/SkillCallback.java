/*
 * Base class for callbacks passed to SkillApi.registerCallBack. Because it extends
 * ISkillCallback.Stub, each instance is a binder that the speech service calls across processes.
 * Subclasses must implement the volume, start, stop, parse-result and query-ended callbacks. The
 * error, ASR-result and VAD mute-time callbacks do nothing by default, and the multi-person query
 * returns null.
 */
package com.qualefen.coreservice.client.speech;

import android.os.RemoteException;

import com.qualefen.coreservice.ISkillCallback;

/**
 * 注册标准化数据所用到的回调
 * <p>
 * 该类包含对应状态码下所能执行的各种操作
 */
public abstract class SkillCallback extends ISkillCallback.Stub {
    /**
     * 获取当前音量
     *
     * @param vol 当前音量, < 0　静音 , 0 当前音量为0  , 0 < 音量 <= 100 正常音量
     */
    @Override
    public abstract void onVolumeChange(int vol) throws RemoteException;

    /**
     * 语音开始
     * <p>
     * 检测到用户讲话，表明识别指令的开始
     */
    @Override
    public abstract void onStart() throws RemoteException;

    /**
     * 录音结束
     */
    @Override
    public abstract void onStop() throws RemoteException;

    /**
     * 文本查询结束之后的回调<br>
     * 该结果是和云端交互完成后的分析结果。
     *
     * @param query 转场(请求)json
     */
    @Override
    public abstract void onSpeechParResult(String query) throws RemoteException;

    /**
     * 语音识别并分析完成
     *
     * @param status 状态码
     */
    @Override
    public abstract void onQueryEnded(int status) throws RemoteException;


    /**
     * 语音识别并分析的错误码
     *
     * @param errorId 错误码
     */
    public void onError(String errorId, int errCode, String message) throws RemoteException {
    }

    /**
     * 语音识别并结果
     *
     * @param data 识别结果数据{@link com.qualefen.coreservice.client.speech.entity.AsrResult}
     */
    public void onQueryAsrResult(String data) throws RemoteException {
    }

    /**
     * Does nothing unless overridden, so the time value is dropped by default.
     */
    public void onVadMuteTime(final int time) throws RemoteException {
    }

    /**
     * 获取多人信息
     * 返回多人信息通过回调的形式
     *
     * @param userNum 当前说话人数
     * int[] 多人位置
     * int[] 多人性别
     * String 多人img
     * int 当前音量等级
     * int 当前主人位置(保留字段)
     * @return 对应多人信息 int[] 多人位置 int[] 多人性别 String 多人img   int 当前音量等级 int 当前主人位置(保留字段)
     */
    @Override
    public String onGetMultipleModeInfos(int userNum) throws RemoteException {
        // When a subclass does not supply multi-person information, the service receives null.
        return null;
    }
}
