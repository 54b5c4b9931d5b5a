package com.syrolio.video.vonage.adapters

import com.opentok.android.Session
import com.syrolio.video.vonage.wrappers.SessionWrapper

/**
 * Passes the SDK's reconnection callbacks on with the app's wrapper type.
 */
class ReconnectionListenerAdapter(
    private val listener: SessionWrapper.ReconnectionListener
) : Session.ReconnectionListener {

    override fun onReconnecting(session: Session) {
        listener.onReconnecting(SessionWrapper(session))
    }

    override fun onReconnected(session: Session) {
        listener.onReconnected(SessionWrapper(session))
    }
}
