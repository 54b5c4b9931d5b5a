/*
 * Provides a mutable width/height pair that converts to and from OpenTok's VideoUtils.Size.
 */
package com.syrolio.video.vonage.wrappers

import com.opentok.android.VideoUtils

class VideoUtilsWrapper {

    data class Size(var width: Int, var height: Int) {

        constructor(size: VideoUtils.Size) : this(size.width, size.height)

        /**
         * Mutates this instance in place, so data-class equality then follows the new values.
         */
        fun set(width: Int, height: Int) {
            this.width = width
            this.height = height
        }

        fun set(size: Size) {
            set(size.width, size.height)
        }

        fun set(size: VideoUtils.Size) {
            set(size.width, size.height)
        }

        /**
         * Returns a new VideoUtils.Size on each call, copying the current width and height.
         */
        fun mapToVonage() = VideoUtils.Size(
            width,
            height
        )
    }
}
