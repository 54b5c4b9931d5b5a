/*
 * Drives a video consultation screen by connecting a VideoController to a room and turning its
 * connection, stream and timer emissions into LiveData that the view observes. The usual order is
 * initialize, which stores the appointment, then onPermissionsGranted, which reads the video
 * provider from configuration, creates the controller if none exists yet, and calls connectToRoom.
 * Camera, microphone and camera-cycle choices live in injected AtomicBooleans, so they can be
 * applied again each time the patient stream is resubscribed. All Rx subscriptions share one
 * CompositeDisposable, which disconnect, attemptReconnect and onCleared clear. endConsultation
 * marks the session as finishing, calls leaveAppointment in the background and closes the screen.
 */
package com.syrolio.viewmodels.vidyo

import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.base.data.ConsultationApiRepository
import com.syrolio.base.data.schema.AppointmentId
import com.syrolio.dagger.dependency.ActivityScoped
import com.syrolio.helpers.DataDogHelper
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.managers.ConfigurationManagerContract
import com.syrolio.sharedpreferences.consultations.ConsultationsSharedPreferencesContract
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.video.VideoController
import com.syrolio.video.VideoControllerFactory
import com.syrolio.video.connection.ConnectionStatus
import com.syrolio.video.video.NoVideoStream
import com.syrolio.video.video.VideoStream
import com.syrolio.webservice.entities.DcaAppointment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@ActivityScoped
class ConsultationViewModel @Inject constructor(
    private val videoControllerFactory: VideoControllerFactory,
    private val configManager: ConfigurationManagerContract,
    factory: MutableLiveDataFactory,
    private val isFinishing: AtomicBoolean,
    private val isCameraOff: AtomicBoolean,
    private val isMicrophoneMuted: AtomicBoolean,
    private val isCameraCycled: AtomicBoolean,
    private val schedulerProvider: SchedulerProvider,
    private val disposables: CompositeDisposable,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val consultationApiRepository: ConsultationApiRepository,
    private val sharedPrefs: ConsultationsSharedPreferencesContract
) : BaseViewModel() {

    private val _finishActivity = factory.create<Event<Unit>>()
    private val _controlsVisibility = factory.create(View.GONE)
    private val _doctorText = factory.create<CharSequence>()
    /**
     * The timer text shows "00:00" until the first timerStream emission replaces it.
     */
    private val _consultationTime = factory.create<CharSequence>("00:00")
    private val _timerConnected = factory.create<Boolean>(false)
    private val _endCallClicked = factory.create<Event<Unit>>()
    private val _errorConnecting = factory.create<Event<Int>>()
    private val _showTryAgainDialog = factory.create<Event<TryAgainDialogData>>()
    private val _dismissTryAgainDialog = factory.create<Event<Unit>>()
    private val _showPreviewVideoStream = factory.createSingleLiveEvent<VideoStream>()
    private val _showMainVideoStream = factory.createSingleLiveEvent<VideoStream>()
    private val _previewFrameVisibility = factory.createSingleLiveEvent<Int>()
    /**
     * Starts as the connecting text; stateReconnecting switches it to the reconnecting text.
     */
    private val _connectingText =
        factory.createSingleLiveEvent(R.string.consultation_connecting)

    /**
     * Null until initialize runs. While it is null, onPermissionsGranted ends the consultation,
     * attemptReconnect reports a failure and subscribeToStreams skips the timer.
     */
    private var appointment: DcaAppointment? = null
    @VisibleForTesting
    var videoController: VideoController? = null

    val finishActivity: LiveData<Event<Unit>> = _finishActivity
    val controlsVisibility: LiveData<Int> = _controlsVisibility
    val doctorText: LiveData<CharSequence> = _doctorText
    val consultationTime: LiveData<CharSequence> = _consultationTime
    val timerConnected: LiveData<Boolean> = _timerConnected
    val endCallClicked: LiveData<Event<Unit>> = _endCallClicked
    val errorConnecting: LiveData<Event<Int>> = _errorConnecting
    val showTryAgainDialog: LiveData<Event<TryAgainDialogData>> = _showTryAgainDialog
    val dismissTryAgainDialog: LiveData<Event<Unit>> = _dismissTryAgainDialog
    val showPreviewVideoStream: LiveData<VideoStream> = _showPreviewVideoStream
    val showMainVideoStream: LiveData<VideoStream> = _showMainVideoStream
    val previewFrameVisibility: LiveData<Int> = _previewFrameVisibility
    val connectingText: LiveData<Int> = _connectingText

    init {
        // The flag is an injected object, so it is reset here; while it is true, attemptReconnect
        // does nothing and connection errors do not end the consultation again.
        isFinishing.set(false)
    }

    /**
     * Used only by the leaveAppointment coroutine in endConsultation. The error message is not
     * used, and any exception moves the screen to the error state, which shows the try-again
     * dialog.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            exception.message?.also { errorMessage ->
            }
            this@ConsultationViewModel.stateError()
        }
    }

    /**
     * Subscribes to the media streams before connecting, so their doOnSubscribe hooks reapply the
     * stored call settings. Connection status is observed on the UI scheduler: RECONNECTING shows
     * the reconnecting text, ERROR shows the try-again dialog, and any other status sets the idle
     * state.
     */
    private fun connectToRoom(
        appointment: DcaAppointment,
        videoController: VideoController
    ) {
        appointment.id?.also {
        }
        appointment.appointmentReferenceNumber?.also {
        }
        videoController.toString().also {
        }
        _doctorText.value = appointment.doctorName
        // Closes any try-again dialog left over from an earlier failed attempt before the new
        // connection starts.
        _dismissTryAgainDialog.value = Event(Unit)
        subscribeToStreams(videoController)
        disposables.add(videoController.connectToRoom(appointment)
            .observeOn(schedulerProvider.ui())
            .subscribe({ connectionStatus ->
                connectionStatus.toString().also {
                }
                when (connectionStatus) {
                    ConnectionStatus.RECONNECTING -> stateReconnecting()
                    ConnectionStatus.ERROR -> stateError()
                    else -> stateIdle()
                }
            }, { exception ->
                DataDogHelper.reportAndLogCaughtException(TAG, exception)
                // endConsultation sets isFinishing, so an error that arrives during teardown does
                // not run the leave and disconnect sequence a second time. Completion, in
                // contrast, always ends the consultation.
                if (!isFinishing.get()) {
                    endConsultation()
                }
            }, {
                endConsultation()
            }))
    }

    private fun disableCamera(isChecked: Boolean) {
        videoController?.disableCamera(isChecked)
        // For example, isChecked true hides the preview frame (GONE), and false shows it again.
        _previewFrameVisibility.value = if (isChecked) View.GONE else View.VISIBLE
    }

    private fun disconnect() {
        videoController?.disconnectFromRoom()
        _timerConnected.postValue(false)
        _finishActivity.postValue(Event(Unit))
        // Only clear is called, not dispose, so the same CompositeDisposable can still hold
        // subscriptions from a later connectToRoom.
        disposables.clear()
    }

    private fun muteMicrophone(isChecked: Boolean) {
        videoController?.muteMicrophone(isChecked)
    }

    /**
     * Reapplies the toggles stored by the public setters to the current controller. The camera is
     * cycled only when the stored flag is true.
     */
    private fun restoreCallSettingsAfterResubscribing() {
        disableCamera(isCameraOff.get())
        muteMicrophone(isMicrophoneMuted.get())
        if (isCameraCycled.get()) {
            videoController?.cycleCamera()
        }
    }

    /**
     * Posts an empty NoVideoStream instead of null, so observers always receive a VideoStream
     * object.
     */
    private fun clearMainVideoStream() = _showMainVideoStream.postValue(NoVideoStream())

    private fun resetPreviewStream() {
        _showPreviewVideoStream.postValue(NoVideoStream())
        _previewFrameVisibility.postValue(View.GONE)
    }

    private fun subscribeToStreams(videoController: VideoController) {
        // The preview is reset to NoVideoStream and hidden when the patient stream either fails or
        // completes.
        disposables.add(videoController.patientVideoStream()
            .doOnSubscribe { restoreCallSettingsAfterResubscribing() }
            .subscribe({ videoStream ->
                videoStream.toString().also {
                }
                _showPreviewVideoStream.postValue(videoStream)
            }, { resetPreviewStream() }, { resetPreviewStream() }))
        disposables.add(videoController.audioStream()
            .subscribe { audioStream ->
                audioStream.select()
            })
        // If the doctor stream fails, the error state is shown. If it completes, the main view is
        // only cleared.
        disposables.add(videoController.doctorVideoStream()
            .subscribe({ videoStream ->
                _showMainVideoStream.postValue(videoStream)
            }, { stateError() }, { clearMainVideoStream() }))
        if (appointment != null) {
            // Each timer emission marks the timer as connected and updates the displayed time.
            disposables.add(videoController.timerStream()
                .subscribe { timerResponse ->
                    _timerConnected.postValue(true)
                    _consultationTime.postValue(timerResponse)
                })
        }
    }

    /**
     * Drops the old room connection and all subscriptions before connectToRoom adds new ones. The
     * screen stays open because disconnect is not called.
     */
    fun attemptReconnect() {
        if (isFinishing.get()) return
        this.appointment?.let {
            // Every subscription is cleared before connectToRoom adds new ones, so old and new
            // streams never both post values. The screen stays open (disconnect would close it).
            videoController?.disconnectFromRoom()
            disposables.clear()
            stateReconnecting()
            val appointment = this.appointment!!
            val videoController = this.videoController!!
            connectToRoom(appointment, videoController)
        } ?: run {
            // Without an appointment there is nothing to reconnect to, so the screen goes idle,
            // shows the reconnect-failure message and marks the timer as disconnected.
            stateIdle()
            _errorConnecting.postValue(Event(R.string.vidyo_reconnect_fail_message))
            _timerConnected.postValue(false)
        }
    }

    fun endCallClicked() = _endCallClicked.postValue(Event(Unit))

    /**
     * The leave request runs on the IO context, and the stored appointment id is removed only when
     * the response is successful. The finishing flag is set before cleanup and disconnect, so the
     * connectToRoom error handler ignores errors caused by the teardown. disconnect then posts
     * finishActivity.
     */
    fun endConsultation() {
        _dismissTryAgainDialog.postValue(Event(Unit))
        appointment?.id?.let {
            viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
                val appointmentId = AppointmentId(it)
                val response = consultationApiRepository.leaveAppointment(appointmentId)
                if (response.isSuccessful) {
                    sharedPrefs.removeAppointmentId(it)
                }
            }
        }
        isFinishing.set(true)
        videoController?.cleanup()
        disconnect()
    }

    fun getCameraOff() = isCameraOff.get()

    fun setCameraOff(isChecked: Boolean) {
        // The flag is stored before it is applied, so restoreCallSettingsAfterResubscribing can
        // apply it again after a reconnect.
        isCameraOff.set(isChecked)
        disableCamera(isChecked)
    }

    fun getCycledCamera() = isCameraCycled.get()

    fun setCycledCamera(isChecked: Boolean) {
        isCameraCycled.set(isChecked)
        // cycleCamera is called on every call, whether isChecked is true or false.
        videoController?.cycleCamera()
    }

    fun getMuteMicrophone() = isMicrophoneMuted.get()

    fun setMuteMicrophone(isChecked: Boolean) {
        isMicrophoneMuted.set(isChecked)
        muteMicrophone(isChecked)
    }

    fun onBackgroundClicked() {
        val value = controlsVisibility.value
        // VISIBLE becomes GONE, and GONE or a missing value becomes VISIBLE.
        _controlsVisibility.value = if (value != null && value == View.VISIBLE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        disposables.clear()
        // After dispose, the CompositeDisposable disposes anything added to it immediately, so
        // late subscriptions cannot outlive the view model.
        disposables.dispose()
        videoController?.cleanup()
        super.onCleared()
    }

    fun onPermissionsGranted() {
        // Shows the connecting state and the call controls before the provider lookup completes.
        stateConnecting()
        _controlsVisibility.postValue(View.VISIBLE)
        disposables.add(configManager.videoProvider
            .observeOn(schedulerProvider.ui())
            .subscribe({ videoProvider ->
                if (videoController == null) {
                    videoController = videoControllerFactory.getVideoController(videoProvider)
                }
                this.appointment?.let { appointment ->
                    connectToRoom(appointment, videoController!!)
                } ?: run {
                    // With no appointment there is no room to join, so the consultation is closed
                    // at once.
                    endConsultation()
                }
            }, { stateError() }))
    }

    fun onStop() {
        // Disconnecting also posts finishActivity, so stopping the screen finishes it. The dialog
        // dismissal is set synchronously because onStop runs on the main thread.
        disconnect()
        _dismissTryAgainDialog.value = Event(Unit)
    }

    fun stateConnecting() {
        stateLoading()
        _connectingText.postValue(R.string.consultation_connecting)
    }

    /**
     * Goes idle, asks for the try-again dialog, stops the timer indicator and blanks the doctor's
     * video.
     */
    override fun stateError() {
        stateIdle()
        _showTryAgainDialog.postValue(Event(TryAgainDialogData.createDefault()))
        _timerConnected.postValue(false)
        clearMainVideoStream()
    }

    fun stateReconnecting() {
        stateLoading()
        _connectingText.postValue(R.string.consultation_reconnecting)
    }

    /**
     * Has to be called before onPermissionsGranted; otherwise no appointment is set and the
     * consultation ends instead of connecting.
     */
    fun initialize(appointmentFromBundle: DcaAppointment) {
        this.appointment = appointmentFromBundle
    }

    companion object {
        private const val TAG = "ConsultationViewModel"
    }
}
