/*
 * Callbacks for a server connection being made, ended or failing.
 */
package com.syrolio.video.connection

interface VideoConnectionListener<T> {
    fun onServerConnected(connection: T)
    fun onServerDisconnected(connection: T)
    fun onErrorConnecting(connection: T)
}
