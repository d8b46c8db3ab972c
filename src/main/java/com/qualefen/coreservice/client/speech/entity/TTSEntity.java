/*
 * Text-to-speech request that SkillApi.playText serialises with Gson and hands to the speech
 * service: the text to speak.
 */
package com.qualefen.coreservice.client.speech.entity;

public class TTSEntity {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
