/*
 * States a video room connection can report, from connected to error.
 */
package com.syrolio.video.connection

enum class ConnectionStatus {
    CONNECTED,
    DISCONNECTED,
    RECONNECTING,
    RECONNECTED,
    SLOW_CONNECTION,
    ERROR
}
