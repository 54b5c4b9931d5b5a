package com.syrolio.video.video

import android.view.ViewGroup

/**
 * A video feed that can draw itself into a container view.
 */
interface VideoStream {
    fun showStreamOn(view: ViewGroup)
}
