/*
 * A robot's pose as carried in MultiRobotStatus (its current position and its goal). Nothing in
 * the library reads its contents, so it declares no fields.
 */
package com.qualefen.coreservice.client.actionbean;

public class BasePoseBean {
}
