/*
 * Declares the existing Task class as a parcelable for the binder interfaces.
 */
package com.qualefen.coreservice.bean;

parcelable Task;
