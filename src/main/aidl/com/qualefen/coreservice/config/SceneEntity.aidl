/*
 * Declares the existing SceneEntity class as a parcelable for the binder interfaces.
 */
package com.qualefen.coreservice.config;

parcelable SceneEntity;
