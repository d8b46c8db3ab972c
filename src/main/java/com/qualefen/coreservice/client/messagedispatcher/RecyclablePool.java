/*
 * Pool of reusable objects shared between threads (binder threads recycle dispatchers, looper
 * threads recycle messages). obtain returns null when the pool is empty, and the caller then
 * creates a new object.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import java.util.ArrayDeque;

class RecyclablePool<T extends IRecyclable> {

    private final ArrayDeque<T> mPool = new ArrayDeque<>();

    synchronized T obtain() {
        return mPool.poll();
    }

    /**
     * Clears t through its recycle method and keeps it for a later obtain.
     */
    synchronized void recycle(T t) {
        t.recycle();
        mPool.push(t);
    }
}
