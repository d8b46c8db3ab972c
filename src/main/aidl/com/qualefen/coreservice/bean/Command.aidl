/*
 * Declares the existing Command class as a parcelable for the binder interfaces.
 */
package com.qualefen.coreservice.bean;

parcelable Command;
