package com.syrolio.webservice.listeners;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Network listener of the app screens: a missing connection is announced as a local broadcast so
 * the screen on top can show its no-internet message.
 */
@Singleton
public class AppScreenNetworkListener implements NetworkListener {

    public static final String ACTION_NO_NETWORK = "com.syrolio.NO_NETWORK_BROADCAST";

    private final LocalBroadcastManager localBroadcastManager;

    @Inject
    public AppScreenNetworkListener(LocalBroadcastManager localBroadcastManager) {
        this.localBroadcastManager = localBroadcastManager;
    }

    @Override
    public void onNoNetworkError() {
        localBroadcastManager.sendBroadcast(new Intent(ACTION_NO_NETWORK));
    }
}
