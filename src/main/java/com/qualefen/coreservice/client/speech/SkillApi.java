/*
 * Binds to the speech service by explicit intent; the ServiceConnection stores the ISkill proxy,
 * sets the connected flag and notifies the API listeners. Almost every other method forwards one
 * call to that proxy and catches RemoteException, returning a fixed fallback (null, -1, false or
 * "error") when one is thrown. Many methods also write a usage record through OrionBase.logApi,
 * with arguments encoded by getParamJsonObjectString. The proxy is set only in onServiceConnected,
 * so connectApi must run and the connection must complete before anything else is called.
 */
package com.qualefen.coreservice.client.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.qualefen.base.OrionBase;
import com.qualefen.coreservice.ISkill;
import com.qualefen.coreservice.client.ApiListener;
import com.qualefen.coreservice.client.BaseApi;
import com.qualefen.coreservice.client.IntentUtil;
import com.qualefen.coreservice.client.listener.TextListener;
import com.qualefen.coreservice.client.listener.ToneListener;
import com.qualefen.coreservice.client.messagedispatcher.TextDispatcher;
import com.qualefen.coreservice.client.messagedispatcher.ToneDispatcher;
import com.qualefen.coreservice.client.speech.entity.LangJson;
import com.qualefen.coreservice.client.speech.entity.TTSEntity;
import com.qualefen.coreservice.config.SceneEntity;
import com.qualefen.coreservice.listener.IMusicListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Orion Voice Core<br/>
 * can handle speech synthesis, touch up wake-up, voice recognition<br/>
 * This class provides voice capabilities
 */
public class SkillApi extends BaseApi {
    private static final String TAG = "SkillApi";

    private Gson mGson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * Set in onServiceConnected and never cleared on disconnect. It is null before the first
     * connection, and the forwarding methods use it without a null check.
     */
    private ISkill mSkill;

    /**
     * 连接Api需要的监听器
     * @param ctx 上下文
     * @param apiEventListener 监听器
     */
    public void connectApi(Context ctx, ApiListener apiEventListener) {
        // Stored so that disconnectApi can unbind using the same context.
        this.ctx = ctx;
        OrionBase.start(ctx,null);
        // Added before binding so the listener is already in place when onServiceConnected sends
        // its notification.
        addApiEventListener(apiEventListener);
        Intent intent = IntentUtil.createExplicitIntent(
                "com.qualefen.speechasrservice",
                "com.qualefen.speechasrservice.SpeechService",
                ctx.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not running. The proxy arrives later in
        // apiConnection, not as a return value here.
        ctx.bindService(intent, apiConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 连接Api
     * @param ctx 上下文
     */
    public void connectApi(Context ctx) {
        // This overload binds in the same way but adds no event listener.
        this.ctx = ctx;
        OrionBase.start(ctx,null);
        Intent intent = IntentUtil.createExplicitIntent(
                "com.qualefen.speechasrservice",
                "com.qualefen.speechasrservice.SpeechService",
                ctx.getPackageName());
        ctx.bindService(intent, apiConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void disconnectApi() {
        // Listeners are removed before unbinding. The IllegalArgumentException that unbindService
        // throws for an unbound connection is swallowed, so a second call, or a call before
        // connectApi, has no effect.
        try {
            removeAllApiEventListeners();
            if (ctx != null) {
                ctx.unbindService(apiConnection);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    protected ServiceConnection apiConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The proxy is stored before the flag is set and listeners are notified, so a listener
            // reacting to the connected event can use the API straight away.
            mSkill = ISkill.Stub.asInterface(service);
            mIsServiceConnected = true;
            notifyEventApiConnected();
        }

        public void onServiceDisconnected(ComponentName name) {
            // Only the flag changes. mSkill keeps the dead proxy, and calls through it then throw
            // RemoteException and return the fallback values.
            mIsServiceConnected = false;
            notifyEventApiDisconnected();
        }
    };

    /**
     * 注册标准化数据回调
     * @param cb 回调
     */
    public void registerCallBack(SkillCallback cb) {
        try {
            // SkillCallback is a binder stub, so the object itself is passed to the service, which
            // calls it back across processes.
            mSkill.registerCallBack(cb);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反注册标准化数据
     * @param cb 回调
     * @return true/false
     */
    public boolean unregisterCallBack(SkillCallback cb) {
        try {
            // true means only that the remote call returned without a RemoteException.
            mSkill.unregisterCallBack(cb);
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 播放TTS
     * <p>
     * 播放TTS时，语音识别不会被停止。<br/>
     * 若不希望被识别，请先调用{@link #setRecognizable(boolean)}<br/>
     * 请在调用该接口前调用{@link #registerCallBack(SkillCallback)}方法接收TTS状态返回
     *
     * @param text 播放的文本
     * @param listener 回调接口 {@link TextListener}
     */
    @Deprecated
    public void playText(String text, TextListener listener) {
        try {
            TextDispatcher dispatcher = null;
            // With no listener, a null dispatcher is sent and the text plays without per-call
            // callbacks.
            if (listener != null) {
                dispatcher = mMessageDispatcher.obtainTextDispatcher(listener);
            }
            // The text is sent as is, whereas the TTSEntity overload sends JSON.
            mSkill.playText(text, dispatcher);
            OrionBase.logApi(2, "playText", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放TTS
     * <p>
     * 播放TTS时，语音识别不会被停止。<br/>
     * 若不希望被识别，请先调用{@link #setRecognizable(boolean)}<br/>
     * 请在调用该接口前调用{@link #registerCallBack(SkillCallback)}方法接收TTS状态返回
     *
     * @param ttsEntity 转场的TTSEntity对象 详见 {@link TTSEntity}
     * @param listener 回调接口 {@link TextListener}
     */
    public void playText(TTSEntity ttsEntity, TextListener listener) {
        try {
            TextDispatcher dispatcher = null;
            if (listener != null) {
                dispatcher = mMessageDispatcher.obtainTextDispatcher(listener);
            }
            // A null entity sends nothing, but the log below is still written. The log records
            // only a constant flag, never the text.
            if (ttsEntity != null) {
                // Serialized with mGson, so text such as "a<b" stays a<b inside the JSON.
                mSkill.playText(mGson.toJson(ttsEntity), dispatcher);
            }
            Map<String, Object> params = new HashMap<>(1);
            params.put("ttsEntity", true);
            OrionBase.logApi(2, "playText", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载tts音频
     *
     * @param jsonStr json格式的tts参数字符串{@link TTSEntity}
     */
    public void downloadTtsAudio(String jsonStr) {
        try {
            mSkill.downloadTtsAudio(jsonStr);
            Map<String, Object> params = new HashMap<>(1);
            // The whole JSON argument is logged, whereas playText logs no text.
            params.put("downloadTtsAudio", jsonStr);
            OrionBase.logApi(2, "downloadTtsAudio", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据语言获取人员语音列表
     *
     * @param language 语言
     * @return 返回该从语音列表
     */
    public String getSpokemanListByLanguage(String language) {
        try {
            // The log is written before the remote call, so it appears even when the call fails
            // and null is returned.
            Map<String, Object> params = new HashMap<>(1);
            params.put("lang", language);
            OrionBase.logApi(2, "getSpokemanListByLanguage", getParamJsonObjectString(params));
            return mSkill.getSpokemanListByLanguage(language);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置关闭叫醒提示音
     *
     * @param closed 只提示音是否关闭
     */
    public void setWakeupHintClosed(boolean closed) {
        try {
            mSkill.setWakeupHintClosed(closed);
            OrionBase.logApi(2, "setWakeupHintClosed", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置播放语速
     *
     * @param speed 语速
     */
    public void setTTSSpeechSpeed(int speed) {
        try {
            // Shorthand for setTTSParams with the key "SpeechSpeed"; neither method writes a usage
            // log.
            mSkill.setTTSParams("SpeechSpeed", speed);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置播放tts的相关参数
     *
     * @param key key
     * @param value valuse 该key所对应的value
     */
    public void setTTSParams(String key, int value) {
        try {
            mSkill.setTTSParams(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * @param path 音效路径地址
     * @param listener 回调
     * @deprecated the lever of the third method
     */
    @Deprecated
    public void playTone(String path, ToneListener listener) {
        try {
            ToneDispatcher dispatcher = null;
            if (listener != null) {
                dispatcher = mMessageDispatcher.obtainToneDispatcher(listener);
            }
            mSkill.playTone(path, dispatcher);
            OrionBase.logApi(2, "playTone", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音效
     * <p>
     * 播放tone时，语音识别不会被停止。<br/>
     * 若不希望被识别，请先调用{@link #setRecognizable(boolean)}<br/>
     * 请在调用该接口前调用{@link #registerCallBack(SkillCallback)}方法接收TTS状态返回
     *
     * @param path 音效路径地址
     * @param listener 回调
     * <strong>目前只支持{@link ToneListener}</strong>
     */
    public void playToneByLocalPath(String path, ToneListener listener) {
        try {
            ToneDispatcher dispatcher = null;
            if (listener != null) {
                dispatcher = mMessageDispatcher.obtainToneDispatcher(listener);
            }
            // Differs from the deprecated playTone only in the remote method called. Note that the
            // log name is "playToneWithLocalPath", not the method name.
            mSkill.playToneByLocalPath(path, dispatcher);
            OrionBase.logApi(2, "playToneWithLocalPath", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放音乐
     * <p>
     * 播放音乐时，语音识别不会被停止。<br/>
     * 若不希望被识别，请先调用{@link #setRecognizable(boolean)}<br/>
     *
     * @param url 音乐地址
     * @param isLoop 是否循环
     * @param autoDuck 是否抢音频焦点
     * @param listener 回调
     * <strong>{@link IMusicListener}</strong>
     */
    public void playMusicByLocalPath(String url, boolean isLoop, boolean autoDuck, IMusicListener listener) {
        try {
            // The IMusicListener is passed to the service as is, not wrapped in a dispatcher like
            // the text and tone listeners.
            mSkill.playMusicByLocalPath(url, isLoop, autoDuck, listener);
            Map<String, Object> params = new HashMap<>(1);
            params.put("localPath", url);
            params.put("looping", isLoop);
            params.put("enableAudioFocus", autoDuck);
            // Logged only after the remote call returns, so a RemoteException skips the log.
            OrionBase.logApi(2, "playMusicByLocalPath", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放音乐
     */
    public void stopMusicPlay() {
        try {
            mSkill.stopMusicPlay();
            OrionBase.logApi(2, "stopMusicPlay", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止tts
     */
    public void stopTTS() {
        try {
            mSkill.stopTTS();
            OrionBase.logApi(2, "stopTTS", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 场景转换
     * <p>
     * 停止自动场景，转为执行该监听的自定义场景
     * @param params 场景参数 详见 {@link SceneEntity}
     */
    public void switchScene(SceneEntity params) {
        try {
            mSkill.switchScene(params);
            // The log text comes from params.toString(), so its content depends on SceneEntity.
            OrionBase.logApi(2, "switchScene", params.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止tone播放
     */
    public void stopTone() {
        try {
            mSkill.stopTone();
            OrionBase.logApi(2, "stopTone", "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cancleAudioOperation() {
        try {
            // Unlike the other stop methods, this one writes no usage log.
            mSkill.cancleAudioOperation();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭连续识别
     * <p>
     * 设置关闭后，用户说话后识别仅生效一次，之后需要继续调用该接口
     * @param isContinue true:连续识别，false:单次识别
     */
    public void setRecognizeMode(boolean isContinue) {
        try {
            // The log follows the call, so failed calls are not recorded. queryByText and
            // setMultipleModeEnable log before the call instead.
            mSkill.setRecognizeMode(isContinue);
            Map<String, Object> params = new HashMap<>(1);
            params.put("isContinue", isContinue);
            OrionBase.logApi(2, "setRecognizeMode", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置语音识别开关
     * @param enable 是否可监听用户说话
     * @deprecated 使用setRecognizable()
     */
    @Deprecated
    public void setASREnabled(boolean enable) {
        try {
            mSkill.setASREnabled(enable);
            Map<String, Object> params = new HashMap<>(1);
            params.put("enable", enable);
            OrionBase.logApi(2, "setASREnabled", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置识别开关
     * @param enable 是否可听取声音
     */
    public void setRecognizable(boolean enable) {
        try {
            mSkill.setRecognizable(enable);
            Map<String, Object> params = new HashMap<>(1);
            params.put("enable", enable);
            OrionBase.logApi(2, "setRecognizable", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据文本查询
     *
     * @param text 发送到云端的文本
     */
    public void queryByText(String text) {
        // Logged before the call with no arguments, so the queried text never appears in the log.
        OrionBase.logApi(2, "queryByText", "");
        try {
            mSkill.queryByText(text);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void getActiveAsk(String question, String defaultValue) {
        try {
            mSkill.getActiveAsk(question, defaultValue);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean setAsrExtendProperty(String propertyJson) {
        try {
            // false means either that the service returned false or that the call threw.
            return mSkill.setAsrExtendProperty(propertyJson);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置语音识别角度,每次reset时需要重新设置
     * 
     * @param angleCenter 识别中心角度
     * @param angleRange 识别角度范围 
     * 设置识别角度为angle_center±angle_range/2
     */
    public void setAngleCenterRange(float angleCenter, float angleRange) {
        try{
            // For example, a center of 90 and a range of 60 limit recognition to 90±30, that is 60
            // to 120. The remote call is made first; a NaN or infinite value then makes the JSON
            // encoding fail, and the log receives "".
            mSkill.setAngleCenterRange(angleCenter, angleRange);
            Map<String, Object> params = new HashMap<>(2);
            params.put("angle_center", angleCenter);
            params.put("angle_range", angleRange);
            OrionBase.logApi(2, "setAngleCenterRange", getParamJsonObjectString(params));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否启用多人模式
     * @param enale true 启用；false 不启用
     */
    public void setMultipleModeEnable(boolean enale) {
        // Logged before the call under the key "enale", which matches the parameter name.
        Map<String, Object> params = new HashMap<>(1);
        params.put("enale", enale);
        OrionBase.logApi(2, "setMultipleModeEnable", getParamJsonObjectString(params));
        try {
            mSkill.setMultipleModeEnable(enale);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 设置自定义叫醒词
     * <p>
     * 此方法不会改变系统叫醒状态
     * @param customizeWakeUpWord 自定义叫醒词
     * @param pinYin 拼音
     * @param mappingTable 码表
     * @return 状态码，异常时返回-1
     */
    public int setCustomizeWakeUpWord(String customizeWakeUpWord, String pinYin, String mappingTable) {
        OrionBase.logApi(2, "setCustomizeWakeUpWord", "");
        try {
            // -1 is returned only when the remote call throws; otherwise the service's status code
            // is passed through unchanged.
            return mSkill.setCustomizeWakeUpWord(customizeWakeUpWord, pinYin, mappingTable);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * 关闭自定义叫醒词
     * <p>
     * 此方法会关闭自定义叫醒词,之后若需要使用叫醒词唤醒系统需重新调用
     * {@link #setCustomizeWakeUpWord}方法
     * @return 状态码，异常时返回-1
     */
    public int closeCustomizeWakeUpWord() {
        OrionBase.logApi(2, "closeCustomizeWakeUpWord", "");
        try {
            return mSkill.closeCustomizeWakeUpWord();
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * 根据识别到的拼音，以及设置的拼音，获取相似度分数
     *
     * @param senPinYin 识别到的拼音
     * @param setPinYin 控制台返回的拼音
     * @return 返回分数，备注：如果有异常统一设置返回值是-1
     */
    public int getPinYinScore(String senPinYin, String setPinYin) {
        OrionBase.logApi(2, "getPinYinScore", "");
        try {
            // The score comes straight from the service; -1 is produced here only on
            // RemoteException.
            return mSkill.getPinYinScore(senPinYin, setPinYin);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return -1;
    }

    /**
     * 根据识别到的中文，获取对应的拼音
     *
     * @param senName 识别到的中文
     * @return 返回对应的拼音
     */
    public String queryPinYinFromChinese(String senName) {
        OrionBase.logApi(2, "queryPinYinFromChinese", "");
        try {
            // null means the call threw, or that the service itself returned null.
            return mSkill.queryPinYinFromChinese(senName);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 根据设置的拼音，获取码表拼音
     *
     * @param setPinYin 设置的拼音
     * @return 返回码表内的拼音
     */
    public String queryPinYinMappingTable(String setPinYin) {
        OrionBase.logApi(2, "queryPinYinMappingTable", "");
        try {
            return mSkill.queryPinYinMappingTable(setPinYin);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 获取用户设定的叫醒词,以拼音串的方式返回
     * @return 叫醒词拼音
     */
    public String queryUserSetWakeUpWord() {
        OrionBase.logApi(2, "queryUserSetWakeUpWord", "");
        try {
            return mSkill.queryUserSetWakeUpWord();
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return null;
    }

    /**
     * 设置 ASR 单识别与多语言识别
     */
    public void setLangRec(LangJson langJson) {
        // A null LangJson is dropped before any remote call.
        if (langJson == null)
            return;
        try {
            mSkill.setLangRec(new Gson().toJson(langJson));
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * 设置 asr 的参数
     * @param key 设置的键
     * @param value 设置的值
     */
    public void setASRParams(String key, String value) {
        try {
            // The key and value are passed through unchecked and are not logged.
            mSkill.setASRParams(key, value);
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Returns "{}" for null or empty params, and turns {isContinue=true} into {"isContinue":true}.
     * Key order follows the HashMap, not insertion order. Any exception, such as the JSONException
     * that JSONObject.put throws for a NaN or infinite number, yields "".
     */
    private static String getParamJsonObjectString(Map<String, Object> params) {
        try {
            JSONObject jsonParams=new JSONObject();
            if(params!=null){
                for(Map.Entry<String, Object> entry:params.entrySet()){
                    jsonParams.put(entry.getKey(),entry.getValue());
                }
            }
            return jsonParams.toString();
        }catch(Exception e){
            return "";
        }
    }

    /**
     * 注册云端超时
     * @param mSkillServerCheckListener 回调
     */
    public void registerServerCheck(SkillServerCheckListener mSkillServerCheckListener) {
        try {
            // The listener is a binder stub, so the service can call it across processes.
            mSkill.registerServerCheck(mSkillServerCheckListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反注册云端超时
     */
    public void unregisterServerCheck() {
        try {
            // No listener is passed here.
            mSkill.unregisterServerCheck();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This and the following lifecycle calls forward appId unchanged, with no usage log.
     */
    public void onCreate(String appId) {
        try {
            mSkill.onCreate(appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onForeground(String appId) {
        try {
            mSkill.onForeground(appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onBackground(String appId) {
        try {
            mSkill.onBackground(appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void onDestroy(String appId) {
        try {
            mSkill.onDestroy(appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * This method and the path and NLP-data setters below forward their arguments as given, with
     * no usage log.
     */
    public void setVersion(String version, String appId) {
        try {
            mSkill.setVersion(version,appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setPath(String path, String appId) {
        try {
            mSkill.setPath(path,appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setSyncReportCustomNlpData(String data, String appId) {
        try {
            mSkill.setSyncReportCustomNlpData(data,appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setAsyncReportCustomNlpData(String data, String appId) {
        try {
            mSkill.setAsyncReportCustomNlpData(data,appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void resetNlpState() {
        try {
            mSkill.resetNlpState();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is marshalled at call time, so changes made to it afterwards are not seen by the
     * service.
     */
    public void setServerApp(List<String> threePartyList) {
        try {
            mSkill.setServerApp(threePartyList);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void setDebug(boolean debug) {
        try {
            mSkill.setDebug(debug);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent through the binder, so the map's values must be types that AIDL can marshal.
     */
    public void setSyncCustomNlpData(Map<String, Object> data) {
        try {
            mSkill.setSyncCustomNlpData(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * "error" comes from here only on RemoteException, so a service result of "error" looks the
     * same.
     */
    public String setAsyncCustomNlpData(String nlu,String appId) {
        try {
            return mSkill.setAsyncCustomNlpData(nlu,appId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "error";
    }

    /**
     * 获取当前ttsPlay状态
     * @return 播放状态，异常时返回-1
     */
    public int getTtsPlayStatus() {
        // The log is written first; -1 is returned only if the remote call throws.
        OrionBase.logApi(2, "getTtsPlayStatus", "");
        try {
            return mSkill.getTtsPlayStatus();
        } catch (RemoteException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return -1;
    }
}
