/*
 * Declares the existing ServiceConfig class as a parcelable for the binder interfaces.
 */
package com.qualefen.coreservice.config;

parcelable ServiceConfig;
