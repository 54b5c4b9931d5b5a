package com.syrolio.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrolio.listeners.ApptActionListener;

/**
 * Receives "com.syrolio.APPT_ACTION_MESSAGE_BROADCAST", sent after an appointment changed, and
 * hands its "toastMessage" extra (empty when there is none) to the listener.
 */
public class ApptActionReceiver extends BroadcastReceiver {

    private final ApptActionListener listener;

    public ApptActionReceiver(ApptActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("toastMessage");
        listener.onActionMsgReceived(message == null ? "" : message);
    }
}
