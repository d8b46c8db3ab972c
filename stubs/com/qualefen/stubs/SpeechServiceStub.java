/*
 * Stand-in for the robot's speech service (com.qualefen.speechasrservice / SpeechService, not on
 * this machine): records each ISkill call with its arguments, answers a text or tone playback's
 * listener with onComplete, returns for the query methods the value a test puts in replies under
 * the method's name, and keeps the registered SkillCallbacks and server-check listener so a test
 * can push speech events through them. install hands it to Robolectric's bindService for the
 * intent SkillApi binds with.
 */
package com.qualefen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.RemoteException;

import com.qualefen.coreservice.ISkill;
import com.qualefen.coreservice.ISkillCallback;
import com.qualefen.coreservice.ISkillServerCheckListener;
import com.qualefen.coreservice.config.SceneEntity;
import com.qualefen.coreservice.listener.IMusicListener;
import com.qualefen.coreservice.listener.ITextListener;
import com.qualefen.coreservice.listener.IToneListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechServiceStub extends ISkill.Stub {
    public final List<List<Object>> calls = new ArrayList<>();
    public final Map<String, Object> replies = new HashMap<>();
    public final List<ISkillCallback> callbacks = new ArrayList<>();
    public ISkillServerCheckListener serverCheck;

    /**
     * The speech service is bound by component, with the client's package name as the action.
     */
    public static SpeechServiceStub install(Application app) {
        SpeechServiceStub stub = new SpeechServiceStub();
        ComponentName name = new ComponentName("com.qualefen.speechasrservice",
                "com.qualefen.speechasrservice.SpeechService");
        Intent intent = new Intent(app.getPackageName()).setComponent(name);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, stub);
        return stub;
    }

    private void record(String method, Object... args) {
        List<Object> call = new ArrayList<>();
        call.add(method);
        call.addAll(Arrays.asList(args));
        calls.add(call);
    }

    private int intReply(String method) {
        Object value = replies.get(method);
        return value == null ? 0 : (Integer) value;
    }

    @Override
    public void registerCallBack(ISkillCallback cb) {
        record("registerCallBack");
        callbacks.add(cb);
    }

    @Override
    public void unregisterCallBack(ISkillCallback cb) {
        record("unregisterCallBack");
        callbacks.remove(cb);
    }

    @Override
    public void registerServerCheck(ISkillServerCheckListener l) {
        record("registerServerCheck");
        serverCheck = l;
    }

    @Override
    public void unregisterServerCheck() {
        record("unregisterServerCheck");
        serverCheck = null;
    }

    @Override
    public void playText(String text, ITextListener l) throws RemoteException {
        record("playText", text);
        if (l != null) {
            l.onComplete();
        }
    }

    @Override
    public void downloadTtsAudio(String json) {
        record("downloadTtsAudio", json);
    }

    @Override
    public String getSpokemanListByLanguage(String language) {
        record("getSpokemanListByLanguage", language);
        return (String) replies.get("getSpokemanListByLanguage");
    }

    @Override
    public void setWakeupHintClosed(boolean closed) {
        record("setWakeupHintClosed", closed);
    }

    @Override
    public void setTTSParams(String key, int value) {
        record("setTTSParams", key, value);
    }

    @Override
    public void stopTTS() {
        record("stopTTS");
    }

    @Override
    public int getTtsPlayStatus() {
        record("getTtsPlayStatus");
        return intReply("getTtsPlayStatus");
    }

    @Override
    public void playTone(String path, IToneListener l) throws RemoteException {
        record("playTone", path);
        if (l != null) {
            l.onComplete();
        }
    }

    @Override
    public void playToneByLocalPath(String path, IToneListener l) throws RemoteException {
        record("playToneByLocalPath", path);
        if (l != null) {
            l.onComplete();
        }
    }

    @Override
    public void stopTone() {
        record("stopTone");
    }

    @Override
    public void playMusicByLocalPath(String url, boolean isLoop, boolean autoDuck,
            IMusicListener l) {
        record("playMusicByLocalPath", url, isLoop, autoDuck);
    }

    @Override
    public void stopMusicPlay() {
        record("stopMusicPlay");
    }

    @Override
    public void cancleAudioOperation() {
        record("cancleAudioOperation");
    }

    @Override
    public void switchScene(SceneEntity params) {
        record("switchScene", params);
    }

    @Override
    public void setRecognizeMode(boolean isContinue) {
        record("setRecognizeMode", isContinue);
    }

    @Override
    public void setASREnabled(boolean enabled) {
        record("setASREnabled", enabled);
    }

    @Override
    public void setRecognizable(boolean enabled) {
        record("setRecognizable", enabled);
    }

    @Override
    public void queryByText(String text) {
        record("queryByText", text);
    }

    @Override
    public void getActiveAsk(String question, String defaultValue) {
        record("getActiveAsk", question, defaultValue);
    }

    @Override
    public boolean setAsrExtendProperty(String propertyJson) {
        record("setAsrExtendProperty", propertyJson);
        return Boolean.TRUE.equals(replies.get("setAsrExtendProperty"));
    }

    @Override
    public void setAngleCenterRange(float angleCenter, float angleRange) {
        record("setAngleCenterRange", angleCenter, angleRange);
    }

    @Override
    public void setMultipleModeEnable(boolean enabled) {
        record("setMultipleModeEnable", enabled);
    }

    @Override
    public void setLangRec(String langJson) {
        record("setLangRec", langJson);
    }

    @Override
    public void setASRParams(String key, String value) {
        record("setASRParams", key, value);
    }

    @Override
    public int setCustomizeWakeUpWord(String word, String pinYin, String mappingTable) {
        record("setCustomizeWakeUpWord", word, pinYin, mappingTable);
        return intReply("setCustomizeWakeUpWord");
    }

    @Override
    public int closeCustomizeWakeUpWord() {
        record("closeCustomizeWakeUpWord");
        return intReply("closeCustomizeWakeUpWord");
    }

    @Override
    public int getPinYinScore(String senPinYin, String setPinYin) {
        record("getPinYinScore", senPinYin, setPinYin);
        return intReply("getPinYinScore");
    }

    @Override
    public String queryPinYinFromChinese(String chinese) {
        record("queryPinYinFromChinese", chinese);
        return (String) replies.get("queryPinYinFromChinese");
    }

    @Override
    public String queryPinYinMappingTable(String pinYin) {
        record("queryPinYinMappingTable", pinYin);
        return (String) replies.get("queryPinYinMappingTable");
    }

    @Override
    public String queryUserSetWakeUpWord() {
        record("queryUserSetWakeUpWord");
        return (String) replies.get("queryUserSetWakeUpWord");
    }

    @Override
    public void onCreate(String appId) {
        record("onCreate", appId);
    }

    @Override
    public void onForeground(String appId) {
        record("onForeground", appId);
    }

    @Override
    public void onBackground(String appId) {
        record("onBackground", appId);
    }

    @Override
    public void onDestroy(String appId) {
        record("onDestroy", appId);
    }

    @Override
    public void setVersion(String version, String appId) {
        record("setVersion", version, appId);
    }

    @Override
    public void setPath(String path, String appId) {
        record("setPath", path, appId);
    }

    @Override
    public void setSyncReportCustomNlpData(String data, String appId) {
        record("setSyncReportCustomNlpData", data, appId);
    }

    @Override
    public void setAsyncReportCustomNlpData(String data, String appId) {
        record("setAsyncReportCustomNlpData", data, appId);
    }

    @Override
    public void resetNlpState() {
        record("resetNlpState");
    }

    @Override
    public void setServerApp(List<String> list) {
        record("setServerApp", list);
    }

    @Override
    public void setDebug(boolean debug) {
        record("setDebug", debug);
    }

    @Override
    public void setSyncCustomNlpData(Map data) {
        record("setSyncCustomNlpData", data);
    }

    @Override
    public String setAsyncCustomNlpData(String nlu, String appId) {
        record("setAsyncCustomNlpData", nlu, appId);
        return (String) replies.get("setAsyncCustomNlpData");
    }
}
