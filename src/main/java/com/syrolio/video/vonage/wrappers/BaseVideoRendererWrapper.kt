/*
 * Wraps an OpenTok BaseVideoRenderer and forwards style key/value pairs to it unchanged; the
 * companion holds string style keys.
 */
package com.syrolio.video.vonage.wrappers

import com.opentok.android.BaseVideoRenderer

class BaseVideoRendererWrapper(
    val renderer: BaseVideoRenderer
) {

    companion object {
        const val STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE"
        const val STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL"
    }

    fun setStyle(key: String, value: String) {
        renderer.setStyle(key, value)
    }
}
