/*
 * Defines the string names of the robot's services as constants, so callers refer to a service by
 * one shared spelling instead of literal text.
 */
package com.qualefen.coreservice.client;

/**
 * 服务名称
 */
public class RobotOS {

    public final static String UNKNOWN_SERVICE = "unknown";          //Unknown Service
    public final static String REMOTE_SERVICE = "remote";            //Remote Service
    public final static String VISION_SERVICE = "vision";            //Vision Service
    public final static String VIDEO_SERVICE = "video";              //Video Service
    public final static String HEAD_SERVICE = "head";                //Head Service
    public final static String SPEECH_SERVICE = "speech";            //Speech Service
    public final static String NAVIGATION_SERVICE = "navigation";    //Navigation Service
    public final static String SYSTEM_SERVICE = "system";            //System Service
    /**
     * From here on the names use underscores where needed, such as code_scanner; only DUMP_SERVICE
     * carries a _service suffix in its value.
     */
    public final static String CODE_SCANNER_SERVICE = "code_scanner"; //扫码类型
    public final static String HARDWARE_SERVICE = "hardware"; //硬件状态
    public final static String D430_SERVICE = "d430"; //d430类型
    public final static String DUMP_SERVICE = "dump_service"; //dump
    public final static String PASSENGER_FLOW_SERVICE = "passenger_flow"; //客流
    public final static String SWIPE_THERMAL_SERVICE = "swipe_thermal"; //刷卡测温
    public final static String SWIPE_CARD_SERVICE = "swipe_card"; //刷卡
    public final static String OTA_SERVICE = "ota"; //ota

}
