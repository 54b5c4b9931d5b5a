package com.syrolio.broadcastreceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrolio.listeners.ViewNotesListener;

/**
 * Receives "com.syrolio.VIEW_NOTES_MESSAGE_BROADCAST", sent when an appointment's notes can be
 * viewed, and hands the appointment id (extra "apptId") to the listener.
 */
public class ViewNotesReceiver extends BroadcastReceiver {

    private final ViewNotesListener listener;

    public ViewNotesReceiver(ViewNotesListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String appointmentId = intent.getStringExtra("apptId");
        if (appointmentId != null) {
            listener.onMsgReceived(appointmentId);
        }
    }
}
