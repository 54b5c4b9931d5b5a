/*
 * Describes one connection state as an immutable value that pairs an optional session with a
 * status and an optional ConnectionErrorException. The companion factories fix each status and
 * attach an error only for ERROR, so callers pick a state by name instead of building the triple.
 */
package com.syrolio.video.connection

import com.syrolio.video.error.ConnectionErrorException
import com.syrolio.video.vonage.wrappers.SessionWrapper
import kotlin.jvm.JvmStatic

/**
 * As a data class, two instances with the same session, status and error compare equal.
 */
data class VonageConnection(
    val session: SessionWrapper?,
    val status: ConnectionStatus,
    val connectionError: ConnectionErrorException? = null
) : Connection<SessionWrapper> {

    override val connectionStatus: ConnectionStatus
        get() = status

    override val error: ConnectionErrorException?
        get() = connectionError

    companion object {
        @JvmStatic
        fun connected(session: SessionWrapper): VonageConnection = VonageConnection(session, ConnectionStatus.CONNECTED)

        @JvmStatic
        fun disconnected(session: SessionWrapper): VonageConnection = VonageConnection(session, ConnectionStatus.DISCONNECTED)

        @JvmStatic
        fun error(session: SessionWrapper, reason: String): VonageConnection = VonageConnection(session, ConnectionStatus.ERROR, ConnectionErrorException(reason))

        @JvmStatic
        fun reconnected(session: SessionWrapper): VonageConnection = VonageConnection(session, ConnectionStatus.RECONNECTED)

        @JvmStatic
        fun reconnecting(session: SessionWrapper): VonageConnection = VonageConnection(session, ConnectionStatus.RECONNECTING)

        @JvmStatic
        fun slowConnection(session: SessionWrapper): VonageConnection = VonageConnection(session, ConnectionStatus.SLOW_CONNECTION)

        /**
         * The Throwable's message is used as the reason; when it has none, its toString()
         * is used instead.
         */
        @JvmStatic
        fun error(error: Throwable ): VonageConnection = VonageConnection(null, ConnectionStatus.ERROR, ConnectionErrorException(error.message ?: error.toString()))
    }

    /**
     * This is null only for instances built by the Throwable-based error factory or by passing
     * null to the constructor.
     */
    override fun getConnection(): SessionWrapper? = session
}
