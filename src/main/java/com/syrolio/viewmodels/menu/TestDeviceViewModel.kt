/*
 * Keeps the device-test state for a menu screen: a local broadcast receiver passes each test
 * result to onResultsReceived, which stores it and picks the matching Bindings. A click on the
 * test button then posts that stored result as a navigation Event. The init block subscribes the
 * callback and registers the receiver, and onCleared undoes both in reverse order.
 */
package com.syrolio.viewmodels.menu

import android.content.IntentFilter
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.syrolio.R
import com.syrolio.broadcastreceivers.TestDeviceBroadcastReceiver
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaWaitingRoomTestResult
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class TestDeviceViewModel
@Inject
constructor(
        private val broadcastManager: LocalBroadcastManager,
        private val receiver: TestDeviceBroadcastReceiver,
        private val factory: MutableLiveDataFactory
) : ViewModel() {

    private val TAG = "TestDeviceViewModel"

    // Each Bindings value holds the visibilities and button label resource for one screen state.
    // default_ shows only the button. success hides the button and shows the success view. failure
    // shows the button next to the failure view. Both result states relabel the button as a
    // re-run.
    data class Bindings(
            val testDeviceButtonVisibility: Int,
            val testSuccessfulViewVisibility: Int,
            val testsFailedVisibility: Int,
            val testDeviceButtonText: Int
    ) {
        companion object {
            @JvmStatic
            fun default_(): Bindings {
                return Bindings(
                        testDeviceButtonVisibility = View.VISIBLE,
                        testSuccessfulViewVisibility = View.GONE,
                        testsFailedVisibility = View.GONE,
                        testDeviceButtonText = R.string.appt_det_video_appt_test_btn
                )
            }

            @JvmStatic
            fun success(): Bindings {
                return Bindings(
                        testDeviceButtonVisibility = View.GONE,
                        testSuccessfulViewVisibility = View.VISIBLE,
                        testsFailedVisibility = View.GONE,
                        testDeviceButtonText = R.string.appt_det_video_appt_test_run_again_btn
                )
            }

            @JvmStatic
            fun failure(): Bindings {
                return Bindings(
                        testDeviceButtonVisibility = View.VISIBLE,
                        testSuccessfulViewVisibility = View.GONE,
                        testsFailedVisibility = View.VISIBLE,
                        testDeviceButtonText = R.string.appt_det_video_appt_test_run_again_btn
                )
            }
        }
    }

    // Starts in the default state, so the button shows before any result arrives.
    private val _bindings: MutableLiveData<Bindings> = factory.create(Bindings.default_())
    val bindings: LiveData<Bindings>
        get() = _bindings

    // Seeded with a freshly constructed result, so a click before any broadcast still has a value
    // to send.
    private val _testingResult: MutableLiveData<DcaWaitingRoomTestResult> = factory.create(DcaWaitingRoomTestResult())
    val testingResult: LiveData<DcaWaitingRoomTestResult>
        get() = _testingResult

    private val _navigation: MutableLiveData<Event<DcaWaitingRoomTestResult>> = factory.create()
    val navigation: LiveData<Event<DcaWaitingRoomTestResult>>
        get() = _navigation

    init {
        // The callback is attached before registration, so the receiver already has a handler when
        // intents can first reach it.
        receiver.subscribe { onResultsReceived(it) }
        broadcastManager.registerReceiver(receiver, IntentFilter("com.syrolio.WAITING_ROOM_TEST_BROADCAST"))
    }

    // Unregistering first stops deliveries before the callback is removed.
    override fun onCleared() {
        broadcastManager.unregisterReceiver(receiver)
        receiver.unsubscribe()
        super.onCleared()
    }

    @VisibleForTesting
    internal fun onResultsReceived(result: DcaWaitingRoomTestResult) {
        _testingResult.value = result
        // A single failing check makes allTestsPassed false, which picks the failure state and
        // keeps the button visible for a re-run.
        if (result.allTestsPassed()) {
            _bindings.value = Bindings.success()
        } else {
            _bindings.value = Bindings.failure()
        }
    }

    fun onTestMyDeviceClicked() {
        // Navigation is skipped only when no result value is held; otherwise every click posts a
        // new Event wrapping the latest result.
        if (testingResult.value != null) {
            _navigation.value = Event(testingResult.value!!)
        }
    }
}
