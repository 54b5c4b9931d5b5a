/*
 * Wraps an OpenTok SubscriberKit, forwarding destroy, style settings and Observer updates to it.
 * It also declares a listener interface whose callbacks are typed on the wrapper.
 */
package com.syrolio.video.vonage.wrappers

import com.syrolio.video.error.ConnectionErrorException
import com.opentok.android.SubscriberKit
import java.util.Observable
import java.util.Observer

open class SubscriberKitWrapper(
    val subscriberKit: SubscriberKit
) : Observer {

    fun destroy() {
        subscriberKit.destroy()
    }

    /**
     * Builds a new BaseVideoRendererWrapper on every read, so two reads give distinct wrappers
     * around the same renderer.
     */
    val renderer
        get() = BaseVideoRendererWrapper(subscriberKit.renderer)

    val view
        get() = subscriberKit.view

    fun setStyle(key: String, value: String){
        subscriberKit.setStyle(key, value)
    }

    override fun update(o: Observable?, arg: Any?) {
        subscriberKit.update(o, arg)
    }

    interface SubscriberListener {

        fun onConnected(subscriberKit: SubscriberKitWrapper)
        fun onDisconnected(subscriberKit: SubscriberKitWrapper)
        fun onError(subscriberKit: SubscriberKitWrapper, error: ConnectionErrorException)
    }
}
