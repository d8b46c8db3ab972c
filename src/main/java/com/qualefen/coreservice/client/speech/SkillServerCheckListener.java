package com.qualefen.coreservice.client.speech;

import com.qualefen.coreservice.ISkillServerCheckListener;

/**
 * 网络检测的回调监听器
 */
public class SkillServerCheckListener extends ISkillServerCheckListener.Stub {
    /**
     * 网络请求成功
     *
     * @param code 错误码
     */
    @Override
    public void onSuccess(int code) {

    }

    /**
     * 失败
     *
     * @param e 错误原因
     */
    @Override
    public void onError(String e) {

    }

    /**
     * 耗时
     *
     * @param delay 时长
     */
    @Override
    public void onDelay(int delay) {

    }
}
