/*
 * SkillApi bound to the speech service stand-in: connect, speech callbacks, TTS and tone
 * answered on the main looper, recognition controls, wake word and pinyin, server check and the
 * NLP app lifecycle.
 */
package com.qualefen.coreservice.client.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualefen.coreservice.client.ApiListener;
import com.qualefen.coreservice.client.listener.TextListener;
import com.qualefen.coreservice.client.listener.ToneListener;
import com.qualefen.coreservice.client.speech.entity.LangJson;
import com.qualefen.coreservice.client.speech.entity.TTSEntity;
import com.qualefen.stubs.SpeechServiceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SkillApiTest {

    @Test
    public void speechCallsReachTheServiceAndAnswersComeBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpeechServiceStub service = SpeechServiceStub.install(app);
        final List<String> heard = new ArrayList<>();
        SkillApi api = new SkillApi();
        api.connectApi(app, new ApiListener() {
            @Override
            public void onApiConnected() {
                heard.add("connected");
            }

            @Override
            public void onApiDisconnected() {
            }
        });
        // Idling runs the posted connection, so onApiConnected has fired before
        // isApiConnectedService is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.isApiConnectedService());

        api.registerCallBack(new SkillCallback() {
            public void onVolumeChange(int vol) {
            }

            public void onStart() {
                heard.add("start");
            }

            public void onStop() {
            }

            public void onSpeechParResult(String query) {
                heard.add("result " + query);
            }

            public void onQueryEnded(int status) {
                heard.add("ended " + status);
            }
        });
        // The test acts as the service by calling the registered SkillCallback directly. These
        // calls reach heard at once, without idling.
        service.callbacks.get(0).onStart();
        service.callbacks.get(0).onSpeechParResult("{\"intent\":\"weather\"}");
        service.callbacks.get(0).onQueryEnded(0);

        TTSEntity tts = new TTSEntity();
        tts.setText("Hello");
        api.playText(tts, new TextListener() {
            @Override
            public void onComplete() {
                // The flag records whether completion arrived on the main looper.
                heard.add("text done " + (Looper.myLooper() == Looper.getMainLooper()));
            }
        });
        api.playToneByLocalPath("/sdcard/ding.mp3", new ToneListener() {
            @Override
            public void onComplete() {
                heard.add("tone done");
            }
        });
        // The four entries are connected, start, result and ended. The text and tone completions
        // are still queued on the main looper.
        assertEquals(4, heard.size());
        // Idling delivers the two completions, text first and then tone.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("connected", "start", "result {\"intent\":\"weather\"}",
                "ended 0", "text done true", "tone done"), heard);

        LangJson lang = new LangJson();
        lang.setLang("zh_CN");
        api.setLangRec(lang);
        api.setRecognizable(false);
        api.setAngleCenterRange(90f, 60f);
        service.replies.put("setCustomizeWakeUpWord", 0);
        service.replies.put("getPinYinScore", 87);
        service.replies.put("queryPinYinFromChinese", "xiao3 bao3");
        assertEquals(0, api.setCustomizeWakeUpWord("小宝", "xiao3 bao3", "{}"));
        assertEquals(87, api.getPinYinScore("xiao3 bao3", "xiao3 bao4"));
        assertEquals("xiao3 bao3", api.queryPinYinFromChinese("小宝"));
        SkillServerCheckListener check = new SkillServerCheckListener();
        api.registerServerCheck(check);
        // The service receives the same listener object, not a copy.
        assertSame(check, service.serverCheck);
        api.onCreate("app-1");
        api.onForeground("app-1");
        api.onDestroy("app-1");
        // Entry 0 is skipped, so only the calls from playText onward are checked, in order.
        // TTSEntity and LangJson are expected as JSON text, and registerServerCheck is recorded
        // with no arguments.
        assertEquals(Arrays.asList(
                Arrays.asList("playText", "{\"text\":\"Hello\"}"),
                Arrays.asList("playToneByLocalPath", "/sdcard/ding.mp3"),
                Arrays.asList("setLangRec", "{\"lang\":\"zh_CN\"}"),
                Arrays.asList("setRecognizable", false),
                Arrays.asList("setAngleCenterRange", 90f, 60f),
                Arrays.asList("setCustomizeWakeUpWord", "小宝", "xiao3 bao3", "{}"),
                Arrays.asList("getPinYinScore", "xiao3 bao3", "xiao3 bao4"),
                Arrays.asList("queryPinYinFromChinese", "小宝"),
                Arrays.asList("registerServerCheck"),
                Arrays.asList("onCreate", "app-1"),
                Arrays.asList("onForeground", "app-1"),
                Arrays.asList("onDestroy", "app-1")),
                service.calls.subList(1, service.calls.size()));
    }
}
