package com.syrolio.video.audio

/**
 * An audio device of the consultation that can be made the active one.
 */
interface AudioStream {
    fun select()
}
