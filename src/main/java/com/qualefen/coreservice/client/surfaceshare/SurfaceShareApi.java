/*
 * Sub-API for surface sharing, listed among RobotApi's sub-APIs. It has no remote interface yet,
 * so connecting queries no binder.
 */
package com.qualefen.coreservice.client.surfaceshare;

import android.content.Context;

import com.qualefen.coreservice.IRobotBinderPool;
import com.qualefen.coreservice.client.BaseSubApi;

public class SurfaceShareApi extends BaseSubApi {

    private static SurfaceShareApi instance;

    private SurfaceShareApi() {
    }

    public static synchronized SurfaceShareApi getInstance() {
        if (instance == null) {
            instance = new SurfaceShareApi();
        }
        return instance;
    }

    @Override
    public void onConnect(IRobotBinderPool binderPool, Context context) {
    }
}
