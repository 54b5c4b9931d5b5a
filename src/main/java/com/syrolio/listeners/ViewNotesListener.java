package com.syrolio.listeners;

/**
 * Receives the appointment id carried by the local view-notes broadcast.
 */
public interface ViewNotesListener {
    void onMsgReceived(String apptId);
}
