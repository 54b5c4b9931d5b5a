/*
 * Wraps an OpenTok Stream, delegating comparison, the name property and toString directly to the
 * wrapped stream.
 */
package com.syrolio.video.vonage.wrappers

import com.opentok.android.Stream

class StreamWrapper(
    val stream: Stream
) : Comparable<Any?> {

    override fun compareTo(other: Any?): Int = stream.compareTo(other)
    val name: String?
        get() = stream.name

    override fun toString(): String = stream.toString()
}
