package com.syrolio.wrappers.myhealth

/**
 * Playback events of a [PlayerWrapper].
 */
interface PlayerWrapperEventListener {
    fun startTicking()

    fun endTicking()

    /**
     * @param duration the stream duration in milliseconds
     */
    fun onPlayReady(duration: Long)

    fun onPlayEnd()

    fun onPlayError()
}
