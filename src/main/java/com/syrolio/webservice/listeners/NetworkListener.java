package com.syrolio.webservice.listeners;

/**
 * Told when a request could not be made because the device is offline.
 */
public interface NetworkListener {

    void onNoNetworkError();
}
