/*
 * The stored cruise route, as decoded by Gson from RobotApi.getNaviCruiseRoute. The library reads
 * none of its keys, so it declares no fields.
 */
package com.qualefen.coreservice.client.actionbean;

public class CruiseRouteBean {
}
