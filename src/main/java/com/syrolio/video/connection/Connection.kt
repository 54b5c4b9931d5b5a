package com.syrolio.video.connection

import com.syrolio.video.error.ConnectionErrorException

/**
 * A state change of the connection to the video room, with the provider's session object.
 */
interface Connection<T> {
    val connectionStatus: ConnectionStatus
    val error: ConnectionErrorException?

    /** Connected again after a drop counts as connected. */
    val isConnected: Boolean
        get() = connectionStatus == ConnectionStatus.CONNECTED || connectionStatus == ConnectionStatus.RECONNECTED

    fun getConnection(): T?
}
