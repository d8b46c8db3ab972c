/*
 * Pairs a SurfaceShareListener with the DispatchHandler its callbacks would run on. Surface share
 * has no binder callbacks yet, so nothing is posted through it.
 */
package com.qualefen.coreservice.client.messagedispatcher;

import com.qualefen.coreservice.client.surfaceshare.SurfaceShareListener;

public class SurfaceShareDispatcher {

    private final DispatchHandler mDispatchHandler;
    private final SurfaceShareListener mListener;

    private SurfaceShareDispatcher(DispatchHandler dispatchHandler,
            SurfaceShareListener listener) {
        mDispatchHandler = dispatchHandler;
        mListener = listener;
    }

    static SurfaceShareDispatcher obtain(DispatchHandler dispatchHandler,
            SurfaceShareListener listener) {
        return new SurfaceShareDispatcher(dispatchHandler, listener);
    }
}
