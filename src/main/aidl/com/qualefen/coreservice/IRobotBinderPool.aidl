/*
 * Entry binder of the core service: hands out the binder of a sub-service by its pool index.
 */
package com.qualefen.coreservice;

interface IRobotBinderPool {
    IBinder queryBinder(int binderCode, String packageName);
}
