package com.syrolio.video.video

import android.view.ViewGroup

/**
 * Stands for a feed that is gone: showing it empties the container.
 */
class NoVideoStream : VideoStream {
    override fun showStreamOn(view: ViewGroup) {
        view.removeAllViews()
    }

    override fun equals(other: Any?): Boolean = other is NoVideoStream

    override fun hashCode(): Int = NoVideoStream::class.hashCode()
}
