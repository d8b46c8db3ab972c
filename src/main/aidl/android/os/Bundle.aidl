/*
 * Declares the framework's Bundle as a parcelable so aidl can resolve it; yields no Java.
 */
package android.os;

parcelable Bundle;
