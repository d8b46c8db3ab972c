/*
 * Declares the existing TaskEvent class as a parcelable for the binder interfaces.
 */
package com.qualefen.coreservice.bean;

parcelable TaskEvent;
