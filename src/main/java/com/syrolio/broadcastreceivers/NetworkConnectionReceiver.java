/*
 * A Dagger-injected receiver that, from its second broadcast on, asks the controller to refresh
 * the token and update SignalR.
 */
package com.syrolio.broadcastreceivers;

import android.content.Context;
import android.content.Intent;

import dagger.android.DaggerBroadcastReceiver;

import javax.inject.Inject;

public class NetworkConnectionReceiver extends DaggerBroadcastReceiver {

    private boolean isFirstConnectionEvent = true;

    @Inject
    NetworkConnectionController networkConnectionController;

    @Override
    public void onReceive(Context context, Intent intent) {
        // super.onReceive performs the Dagger injection, so the controller field is set only after
        // this call.
        super.onReceive(context, intent);
        if(!isFirstConnectionEvent) {
            this.networkConnectionController.refreshTokenIfExpired();
        }
        // Set after the check, so each receiver instance skips only the first broadcast it gets.
        isFirstConnectionEvent = false;
    }

}
