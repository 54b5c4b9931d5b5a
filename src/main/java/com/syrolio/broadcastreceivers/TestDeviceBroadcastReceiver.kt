/*
 * Forwards the device test result carried by a broadcast to at most one handler, which is set with
 * subscribe and cleared with unsubscribe.
 */
package com.syrolio.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.syrolio.util.getSerializableFromIntentOrBundle
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult
import javax.inject.Inject

/**
 * Receives "com.syrolio.WAITING_ROOM_TEST_BROADCAST", sent when the device test finished, and
 * hands its result (extra "wrTestResult") to the subscribed handler.
 */
class TestDeviceBroadcastReceiver @Inject constructor() : BroadcastReceiver() {

    private var onResult: ((DcaWaitingRoomTestResult) -> Unit)? = null

    /**
     * Replaces any earlier handler.
     */
    fun subscribe(onResult: (DcaWaitingRoomTestResult) -> Unit) {
        this.onResult = onResult
    }

    fun unsubscribe() {
        onResult = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without a readable result is ignored.
        val result = getSerializableFromIntentOrBundle(null, intent, "wrTestResult", DcaWaitingRoomTestResult::class.java) ?: return
        // After unsubscribe the result is dropped.
        onResult?.invoke(result)
    }
}
