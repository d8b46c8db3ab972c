/*
 * LED light settings, built by the caller and passed as Gson JSON to the registry by
 * RobotApi.setLedLight. The library sets and reads none of its keys, so it declares no fields.
 */
package com.qualefen.coreservice.client.actionbean;

public class LedLightBean {
}
