/*
 * Recognition-language setting that SkillApi.setLangRec serialises with Gson and hands to the
 * speech service. The library sets and reads none of its keys, so it declares no fields.
 */
package com.qualefen.coreservice.client.speech.entity;

public class LangJson {
}
