package com.syrolio.features.waitingroom.ui.model

import androidx.lifecycle.viewModelScope
import com.syrolio.R
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.auth.utils.catchAndMapError
import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.features.waitingroom.domain.usecase.GetAppointmentByIdUseCase
import com.syrolio.ui.util.ContractViewModel
import com.syrolio.webservice.entities.DcaAppointment
import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WaitingRoomViewModel @Inject constructor(
    private val getAppointmentByIdUseCase: GetAppointmentByIdUseCase,
    private val amplitudeManager: AmplitudeManager,
    @Dispatcher(DcaDispatchers.Default) private val defaultDispatcher: CoroutineDispatcher
) : ContractViewModel<WaitingRoomState, WaitingRoomEvent, WaitingRoomSideEffect>(
    initialState = WaitingRoomState.Loading
) {
    /**
     * This is set from the event id or from the pre-loaded appointment's id, before the
     * appointment is loaded or handled.
     */
    internal var appointmentId: String? = null
        private set
    /**
     * This is a placeholder until an appointment is handled. Neither timer starts before it is
     * replaced.
     */
    private var appointmentStartTime: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC)
    private var timerJob: Job? = null
    private var delayMessageTimerJob: Job? = null
    private var dcaAppointment: DcaAppointment? = null
    companion object {
        private const val JOINING_APPOINTMENT_WAITING_ROOM_EVENT = "patient - joining appt - joined through waiting room"
        /**
         * This value is both the top lateness band and the point where the delay message loop
         * stops.
         */
        private const val MAX_DELAY_MINUTES = 15
        private const val REFRESH_INTERVAL = 1000L /*1 second*/
    }
    /**
     * Calculates the number of minutes until an appointment is scheduled to start.
     *
     * This function takes the appointment's start time in UTC and compares it with the current UTC time.
     * It returns the number of whole minutes remaining, rounded up if there are any remaining seconds.
     * If the appointment time has already passed, the function returns 0.
     *
     * @param appointmentTime The start time of the appointment in OffsetDateTime format, expected to be in UTC.
     * @return The number of minutes until the appointment starts, or 0 if the appointment time has already passed.
     */
    private fun calculateMinutesUntilAppointment(appointmentTime: OffsetDateTime): Int {
        val nowUtc = OffsetDateTime.now(ZoneOffset.UTC)
        val duration = Duration.between(nowUtc, appointmentTime)
        val totalSeconds = duration.seconds
        // Duration.seconds drops the fraction and ceil rounds any part minute up, so 61 s gives 2,
        // 59 s gives 1 and 0 s gives 0. Once the start has passed, -90 s gives ceil(-1.5) = -1,
        // which coerceAtLeast(0) turns into 0.
        val totalMinutes = ceil(totalSeconds / 60.0).toInt()
        return totalMinutes.coerceAtLeast(0)
    }
    /**
     * Enables the Join button when the clinician has arrived.
     *
     * This function sets the join button as enabled, resets the remaining minutes, indicates that
     * the clinician has arrived, and stores the provided appointment details for future use.
     *
     * @param appointment The [DcaAppointment] object containing details about the scheduled appointment.
     */
    private fun enableJoinButton(appointment: DcaAppointment) {
        // This overwrites the start time that both running timers read on each tick. It is read
        // from the same offset form as on first load: "start" is in UTC with a "Z" designator.
        appointmentStartTime = OffsetDateTime.parse(appointment.originalStartTimeWithOffset)
        dcaAppointment = appointment
        // If the state is not Loaded yet, the appointment is still stored but the screen is not
        // changed.
        val currentState = uiState.value as? WaitingRoomState.Loaded
        currentState?.let { state ->
            setState {
                state.copy(
                    doctorName = appointment.doctorName,
                    appointmentDate = appointmentStartTime.toLocalDate(),
                    appointmentTime = appointmentStartTime.toLocalTime(),
                    minutesRemaining = 0,
                    isJoinButtonEnabled = true,
                    delayMessageResId = R.string.waiting_room_clinician_arrived
                )
            }
        }
    }
    /**
     * Determines the appropriate delay message based on the expected start time of an appointment.
     *
     * This function calculates the time difference between the current UTC time and the provided
     * start time. It returns a corresponding resource ID for a delay message that informs the patient
     * of how late the clinician is running.
     *
     * @param appointmentStartTime The expected start time of the appointment in OffsetDateTime format.
     * @return The resource ID for the string message indicating the delay status.
     */
    private fun getDelayMessage(appointmentStartTime: OffsetDateTime): Int {
        val currentState = uiState.value as? WaitingRoomState.Loaded
        // Once the join button is enabled, the arrived message wins over any timing result.
        if (currentState?.isJoinButtonEnabled == true) {
            return R.string.waiting_room_clinician_arrived
        }
        val nowUtc = OffsetDateTime.now(ZoneOffset.UTC)
        return when {
            // Before the start time, the general waiting message is shown, not a lateness band.
            nowUtc.isBefore(appointmentStartTime) -> R.string.waiting_room_delay_message
            else -> {
                // MINUTES.between counts whole minutes only, so 3 min 59 s late counts as 3 and
                // still gets the 3-minute message.
                val delayMinutes = ChronoUnit.MINUTES.between(appointmentStartTime, nowUtc).toInt()
                // The bounds include their end value and are checked in rising order, so each band
                // holds only the minutes above the band before it. For example, 11 to 15 minutes
                // fall in the 15-minute band.
                when {
                    delayMinutes <= 3 -> R.string.waiting_room_3_min_delay_message
                    delayMinutes <= 5 -> R.string.waiting_room_5_min_delay_message
                    delayMinutes <= 10 -> R.string.waiting_room_10_min_delay_message
                    delayMinutes <= MAX_DELAY_MINUTES -> R.string.waiting_room_15_min_delay_message
                    else -> R.string.waiting_room_over_15_min_delay_message
                }
            }
        }
    }
    /**
     * Handles the retrieved appointment details by parsing the start time, calculating remaining minutes,
     * and updating the UI state accordingly.
     *
     * This function initializes the appointment's start time from the provided [DcaAppointment] object,
     * calculates the number of minutes until the appointment starts, and updates the UI state.
     * It also starts the timer for real-time countdown and delay message updates.
     *
     * @param appointment The [DcaAppointment] object containing details about the scheduled appointment.
     */
    private fun handleAppointmentData(appointment: DcaAppointment) {
        // The parsed value keeps the appointment's own offset, so the date and time shown are in
        // that offset. Comparisons with the clock use the UTC copy.
        appointmentStartTime = OffsetDateTime.parse(appointment.originalStartTimeWithOffset)
        dcaAppointment = appointment
        val appointmentStartTimeUTC = appointmentStartTime.withOffsetSameInstant(ZoneOffset.UTC)
        val minutesUntilAppointment = calculateMinutesUntilAppointment(appointmentStartTimeUTC)
        val appointmentStartTimeUtc = appointmentStartTime.withOffsetSameInstant(ZoneOffset.UTC)
        // getDelayMessage reads the state that is about to be replaced. On first load that state
        // is Loading, so the arrived check inside it does not apply.
        val delayMessage = getDelayMessage(appointmentStartTimeUtc)
        setState {
            // The whole state is built here instead of copied, because this is the only path from
            // Loading to Loaded. updateTimer, updateDelayMessage and enableJoinButton only act on
            // a Loaded state.
            WaitingRoomState.Loaded(
                doctorName = appointment.doctorName,
                appointmentDate = appointmentStartTime.toLocalDate(),
                appointmentTime = appointmentStartTime.toLocalTime(),
                minutesRemaining = minutesUntilAppointment,
                isJoinButtonEnabled = appointment.isInProgress,
                delayMessageResId = delayMessage
            )
        }
        // Both timers start only after the Loaded state is set, because their update calls do
        // nothing before that. Each start cancels the earlier job, so a repeated load restarts the
        // timers instead of running them twice.
        startTimer()
        startDelayMessageTimer()
    }
    /**
     * Handles back navigation.
     *
     * This function is triggered when the user taps the back button and emits a side effect
     * to navigate back to the previous screen.
     */
    private fun handleBackClick() {
        setSideEffect { WaitingRoomSideEffect.NavigateBack }
    }
    /**
     * Initializes the waiting room using either a fetched appointment or a pre-loaded appointment object.
     *
     * This function handles two cases:
     * 1. [WaitingRoomEvent.InitializeWithAppointment.WithId]: Sets the appointment ID in the ViewModel and loads the appointment by its ID.
     * 2. [WaitingRoomEvent.InitializeWithAppointment.WithAppointment]: Directly uses the pre-loaded appointment, sets the appointment ID, and processes the appointment data.
     *
     * @param event The [WaitingRoomEvent.InitializeWithAppointment] event containing either an appointment ID or an appointment object.
     */
    private fun handleInitialization(event: WaitingRoomEvent.InitializeWithAppointment) {
        when (event) {
            is WaitingRoomEvent.InitializeWithAppointment.WithId -> {
                appointmentId = event.appointmentId
                loadAppointmentById(event.appointmentId)
            }
            is WaitingRoomEvent.InitializeWithAppointment.WithAppointment -> {
                appointmentId = event.appointment.id
                handleAppointmentData(event.appointment)
            }
        }
    }
    /**
     * Handles the join appointment action.
     *
     * This function logs an analytics event indicating that the user has joined the appointment through the waiting room.
     * It then checks if the join button is enabled. If enabled, it navigates to the appointment view; otherwise,
     * it shows an error message indicating the user should wait for the countdown to complete.
     */
    private fun handleJoinAppointmentClick() {
        val currentState = uiState.value as? WaitingRoomState.Loaded
        // The event is sent on every tap, including taps while the button is disabled.
        amplitudeManager.sendEventToAmplitude(JOINING_APPOINTMENT_WAITING_ROOM_EVENT)
        if (currentState != null && currentState.isJoinButtonEnabled) {
            setSideEffect {
                // dcaAppointment is set every time the state becomes Loaded, so it is filled
                // whenever this branch runs.
                WaitingRoomSideEffect.NavigateToAppointment(dcaAppointment)
            }
        } else {
            setSideEffect {
                WaitingRoomSideEffect.ShowError("Please wait until the countdown completes before joining.")
            }
        }
    }

    private fun handleTestDeviceClick() {
        setSideEffect { WaitingRoomSideEffect.NavigateToTestDevice }
    }

    /**
     * Loads an appointment by its unique ID and handles the result.
     *
     * This function launches a coroutine in the ViewModel scope, calls the use case to retrieve
     * the appointment details, and collects the response. If the appointment is successfully retrieved,
     * it delegates the processing to [handleAppointmentData]. If an error occurs, it sets a side effect
     * to display an error message.
     *
     * @param id The unique identifier of the appointment to be loaded.
     */
    private fun loadAppointmentById(id: String) {
        viewModelScope.launch {
            getAppointmentByIdUseCase
                .invoke(id)
                .catchAndMapError { throwable ->
                    setSideEffect {
                        WaitingRoomSideEffect.ShowError("Failed to load appointment: ${throwable.message}")
                    }
                }.collectLatest { it ->
                it.fold(
                    onSuccess = { appointment ->
                        handleAppointmentData(appointment)
                    },
                    onFailure = { error ->
                        setSideEffect {
                            WaitingRoomSideEffect.ShowError("Error: ${error.message}")
                        }
                    }
                )
            }
        }
    }
    /**
     * Starts a timer that updates the delay message based on the current time and the appointment start time.
     *
     * This function cancels any existing delay message timer before starting a new one. It runs on the
     * default dispatcher and continuously checks if the current time is past the maximum allowed delay
     * (MAX_DELAY_MINUTES). If so, it updates the message one last time and stops. Otherwise, it updates
     * the delay message and waits for REFRESH_INTERVAL milliseconds before repeating.
     */
    private fun startDelayMessageTimer() {
        // Cancelling first leaves only one loop writing the delay message.
        delayMessageTimerJob?.cancel()
        // This loop runs on the injected default dispatcher, while the countdown job uses the
        // viewModelScope default. State updates are made on the main thread.
        delayMessageTimerJob = viewModelScope.launch(defaultDispatcher) {
            while (true) {
                // The start time is read again on every tick, because EnableJoinButton can replace
                // appointmentStartTime while this loop runs.
                val appointmentStart = appointmentStartTime.withOffsetSameInstant(ZoneOffset.UTC)
                val nowUtc = OffsetDateTime.now(ZoneOffset.UTC)
                val minutesSinceStart = ChronoUnit.MINUTES.between(appointmentStart, nowUtc).toInt()
                // The check is strictly greater, so the loop keeps running through minute 15. At
                // 16 whole minutes late it writes the over-15 message once and stops, and after
                // that this loop no longer changes the message.
                if (minutesSinceStart > MAX_DELAY_MINUTES) {
                    withContext(Dispatchers.Main.immediate) { updateDelayMessage() }
                    break
                }
                withContext(Dispatchers.Main.immediate) { updateDelayMessage() }
                delay(REFRESH_INTERVAL)
            }
        }
    }
    /**
     * Starts a timer that updates the remaining time until the appointment every second.
     *
     * The timer cancels any existing timer before starting a new one to avoid duplicates.
     * It calculates the remaining minutes until the appointment start time and updates the timer
     * accordingly. The timer stops when the remaining time reaches zero and updates the UI state.
     *
     * If the timer encounters an error, it emits a side effect to display an error message.
     */
    private fun startTimer() {
        // Cancelling first leaves only one countdown writing minutesRemaining.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            try {
                while (true) {
                    val appointmentStartTimeUTC = appointmentStartTime.withOffsetSameInstant(ZoneOffset.UTC)
                    val minutesLeft = calculateMinutesUntilAppointment(appointmentStartTimeUTC)
                    // Because of the ceil, this is reached only when no seconds remain. With 30 s
                    // left the result is still 1 and the loop keeps going.
                    if (minutesLeft <= 0) {
                        break
                    }
                    updateTimer()
                    delay(1000)
                }
                (uiState.value as? WaitingRoomState.Loaded)?.let { loadedState ->
                    setState {
                        // The loop breaks before calling updateTimer again, so without this the
                        // last shown value would stay at 1.
                        loadedState.copy(minutesRemaining = 0)
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                setSideEffect {
                    WaitingRoomSideEffect.ShowError("Timer error: ${e.message}")
                }
            }
        }
    }
    /**
     * Updates the delay message in the waiting room state.
     *
     * This function checks if the join button is enabled. If enabled, it sets the delay message
     * to indicate that the clinician has arrived. Otherwise, it calculates the appropriate delay
     * message based on the appointment start time. The delay message is only updated if it has changed.
     */
    private fun updateDelayMessage() {
        (uiState.value as? WaitingRoomState.Loaded)?.let { currentState ->
            val newDelayMessage = if (currentState.isJoinButtonEnabled) {
                R.string.waiting_room_clinician_arrived
            } else {
                val appointmentStartTimeUTC = appointmentStartTime.withOffsetSameInstant(ZoneOffset.UTC)
                getDelayMessage(appointmentStartTimeUTC)
            }
            // The state is only set when the message changes. Without this check, an identical
            // state would be set every second.
            if (currentState.delayMessageResId != newDelayMessage) {
                setState {
                    currentState.copy(delayMessageResId = newDelayMessage)
                }
            }
        }
    }
    /**
     * Updates the timer state with the calculated minutes remaining until the appointment.
     *
     * This function retrieves the current UI state and, if it's in a `Loaded` state,
     * calculates the number of minutes before the appointment start time in UTC.
     * It then updates the `minutesRemaining` property in the state.
     */
    private fun updateTimer() {
        (uiState.value as? WaitingRoomState.Loaded)?.let { currentState ->
            val appointmentStartTimeUTC = appointmentStartTime.withOffsetSameInstant(ZoneOffset.UTC)
            val minutes = calculateMinutesUntilAppointment(appointmentStartTimeUTC)
            setState {
                currentState.copy(minutesRemaining = minutes)
            }
        }
    }
    /**
     * Cleans up resources when the ViewModel is cleared.
     *
     * This function cancels the countdown timer job and the delay message timer job if they are active.
     */
    override fun onCleared() {
        super.onCleared()
        timerJob?.cancel()
        delayMessageTimerJob?.cancel()
    }
    /**
     * Handles the event and triggers the appropriate action.
     *
     * This function processes various waiting room events such as `InitializeWithAppointment`, `BackClick`, `JoinAppointmentClick`, `TestDeviceClick`, `RefreshTimer`, and `EnableJoinButton`.
     * It delegates handling to specific methods based on the type of event received.
     */
    override fun onEvent(event: WaitingRoomEvent) {
        when (event) {
            is WaitingRoomEvent.InitializeWithAppointment -> handleInitialization(event)
            is WaitingRoomEvent.BackClick -> handleBackClick()
            is WaitingRoomEvent.JoinAppointmentClick -> handleJoinAppointmentClick()
            is WaitingRoomEvent.TestDeviceClick -> handleTestDeviceClick()
            is WaitingRoomEvent.RefreshTimer -> updateTimer()
            is WaitingRoomEvent.EnableJoinButton -> enableJoinButton(event.appointment)
        }
    }
}
