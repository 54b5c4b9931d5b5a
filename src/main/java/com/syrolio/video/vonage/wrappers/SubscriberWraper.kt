/*
 * Specializes the subscriber wrapper for an OpenTok Subscriber; its Builder creates one from a
 * Context and a wrapped stream.
 */
package com.syrolio.video.vonage.wrappers

import android.content.Context
import com.opentok.android.Subscriber

class SubscriberWraper(
    val subscriber: Subscriber
) : SubscriberKitWrapper(subscriber) {

    class Builder(val context: Context, val stream: StreamWrapper) {

        fun build(): SubscriberWraper {
            return SubscriberWraper(
                Subscriber.Builder(
                    context,
                    stream.stream
                ).build()
            )
        }
    }
}
