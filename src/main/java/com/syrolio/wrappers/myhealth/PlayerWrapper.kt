package com.syrolio.wrappers.myhealth

/**
 * Wraps a media player of type [T] that plays one stream at a time.
 */
interface PlayerWrapper<T> {
    fun buildPlayer(streamTitle: String, streamUrl: String, streamCurrentPosition: Long)

    fun clearNotification()

    fun currentPosition(): Long

    fun onStop()

    fun player(): T

    fun registerListener(playerWrapperEventListener: PlayerWrapperEventListener)

    fun unRegisterListener()
}
