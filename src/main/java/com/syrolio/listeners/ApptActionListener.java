package com.syrolio.listeners;

/**
 * Receives the action message carried by the local appointment-action broadcast.
 */
public interface ApptActionListener {
    void onActionMsgReceived(String actionMsg);
}
