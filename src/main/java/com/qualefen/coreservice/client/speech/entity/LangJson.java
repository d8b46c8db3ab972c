/*
 * Recognition-language setting that SkillApi.setLangRec serialises with Gson and hands to the
 * speech service: the language(s) to recognise, keyed as SkillApi logs a language.
 */
package com.qualefen.coreservice.client.speech.entity;

public class LangJson {
    private String lang;

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
