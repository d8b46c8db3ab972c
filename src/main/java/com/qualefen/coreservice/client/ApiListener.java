/*
 * Told by BaseApi when the API's service connects or disconnects.
 */
package com.qualefen.coreservice.client;

public interface ApiListener {

    /**
     * The service is bound and every sub-API has its binder.
     */
    void onApiConnected();

    void onApiDisconnected();
}
