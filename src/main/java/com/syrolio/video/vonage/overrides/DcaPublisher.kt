package com.syrolio.video.vonage.overrides

import android.content.Context
import android.view.ViewGroup
import com.opentok.android.Publisher

/**
 * The patient's camera publisher, with a cleanup that leaves nothing behind once a new publisher
 * takes over.
 */
class DcaPublisher private constructor(context: Context) : Publisher(context) {

    /** Takes the preview off the screen and stops publishing. */
    fun cleanup() {
        (view?.parent as? ViewGroup)?.removeView(view)
        onStop()
    }

    class Builder(private val context: Context) {
        fun build(): DcaPublisher = DcaPublisher(context)
    }
}
