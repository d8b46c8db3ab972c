/*
 * Speech service: callbacks, TTS, tones and music, recognition settings, custom wake-up words,
 * NLP app lifecycle and custom NLP data.
 */
package com.qualefen.coreservice;

import com.qualefen.coreservice.ISkillCallback;
import com.qualefen.coreservice.ISkillServerCheckListener;
import com.qualefen.coreservice.config.SceneEntity;
import com.qualefen.coreservice.listener.IMusicListener;
import com.qualefen.coreservice.listener.ITextListener;
import com.qualefen.coreservice.listener.IToneListener;

interface ISkill {
    void registerCallBack(ISkillCallback cb);
    void unregisterCallBack(ISkillCallback cb);
    void registerServerCheck(ISkillServerCheckListener l);
    void unregisterServerCheck();

    void playText(String text, ITextListener l);
    void downloadTtsAudio(String json);
    String getSpokemanListByLanguage(String language);
    void setWakeupHintClosed(boolean closed);
    void setTTSParams(String key, int value);
    void stopTTS();
    int getTtsPlayStatus();

    void playTone(String path, IToneListener l);
    void playToneByLocalPath(String path, IToneListener l);
    void stopTone();
    void playMusicByLocalPath(String url, boolean isLoop, boolean autoDuck, IMusicListener l);
    void stopMusicPlay();
    void cancleAudioOperation();

    void switchScene(in SceneEntity params);
    void setRecognizeMode(boolean isContinue);
    void setASREnabled(boolean enabled);
    void setRecognizable(boolean enabled);
    void queryByText(String text);
    void getActiveAsk(String question, String defaultValue);
    boolean setAsrExtendProperty(String propertyJson);
    void setAngleCenterRange(float angleCenter, float angleRange);
    void setMultipleModeEnable(boolean enabled);
    void setLangRec(String langJson);
    void setASRParams(String key, String value);

    int setCustomizeWakeUpWord(String word, String pinYin, String mappingTable);
    int closeCustomizeWakeUpWord();
    int getPinYinScore(String senPinYin, String setPinYin);
    String queryPinYinFromChinese(String chinese);
    String queryPinYinMappingTable(String pinYin);
    String queryUserSetWakeUpWord();

    void onCreate(String appId);
    void onForeground(String appId);
    void onBackground(String appId);
    void onDestroy(String appId);
    void setVersion(String version, String appId);
    void setPath(String path, String appId);
    void setSyncReportCustomNlpData(String data, String appId);
    void setAsyncReportCustomNlpData(String data, String appId);
    void resetNlpState();
    void setServerApp(in List<String> list);
    void setDebug(boolean debug);
    void setSyncCustomNlpData(in Map data);
    String setAsyncCustomNlpData(String nlu, String appId);
}
