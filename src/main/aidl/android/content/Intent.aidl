/*
 * Declares the framework's Intent as a parcelable so aidl can resolve it; yields no Java.
 */
package android.content;

parcelable Intent;
