/*
 * Holds the state of one appointment-booking flow across its screens and turns user choices,
 * triage results and server responses into LiveData events for the UI. Setters write into a single
 * BookAppointmentData instance, while readers get it through bookAppointmentData, which returns
 * copy(). setTriageQuestionAnswers stores the triage outcome. getRecommendedSlotResources and
 * getResourceForSelectedClinicianType read it back to decide which clinician resources the slot
 * screens show. bookAppointment converts the collected data to a schema and calls the repository
 * on the IO context; its failures reach bookingExceptionHandler, which chooses between an error
 * state and a slot-refresh message. Several LiveData fields are set with setValue, so the methods
 * that do this must run on the main thread.
 */
package com.syrolio.features.booking

import android.text.SpannableString
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syrolio.extension.toIntOrZero
import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedServiceSchema
import com.syrolio.features.booking.appointmentdetails.data.model.ResourceSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentTimeType
import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentType
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.appointmentdetails.ui.model.SelectedClinicianData
import com.syrolio.features.booking.data.BookAppointmentAnalyticsService
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.features.booking.data.BookAppointmentSchema
import com.syrolio.features.booking.data.RescheduleInformation
import com.syrolio.features.booking.patientselection.data.BookingResponseSchema
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionUiBinding
import com.syrolio.features.booking.sexatbirth.domain.model.SexAtBirthValue
import com.syrolio.features.booking.triagequestionnaire.TriageAnswerProvider
import com.syrolio.features.booking.triagequestionnaire.data.schema.NewTriageQuestionnaireDataSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.NewTriageSelectAnswerSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageQuestionnaireAnswers
import com.syrolio.features.booking.triagequestionnaire.usecase.DidUserUploadFilesUseCase
import com.syrolio.features.booking.triagequestionnaire.usecase.IsTriageQuestionRequiredUseCase
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.helpers.facades.TextViewHelperFacade
import com.syrolio.managers.DoctorsManager
import com.syrolio.managers.UserManager
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.SlotResourceMapper
import com.syrolio.webservice.entities.DcaBookingResponse
import com.syrolio.webservice.entities.Doctor
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Built by injection; userManager is read only once, to seed the booking data with the current
 * user.
 */
class BookAppointmentViewModel @Inject constructor(
    userManager: UserManager,
    private val doctorsManager: DoctorsManager,
    private val schedulerProvider: SchedulerProvider,
    private val bookingRepo: BookingRepo,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val didUserUploadFilesUseCase: DidUserUploadFilesUseCase,
    private val textViewHelperFacade: TextViewHelperFacade,
    private val isTriageQuestionRequiredUseCase: IsTriageQuestionRequiredUseCase
) : ViewModel() {
    /**
     * Holds the doctor lookup subscription from fetchDcaDoctorData and is cleared in onCleared.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * The single mutable record of the booking. Every setter below writes here, and
     * bookAppointment converts a copy of it into the request.
     */
    private val _bookAppointmentData = BookAppointmentData(user = userManager.getUser())
    private val _doctorLiveData = MutableLiveData<Event<Doctor>>()
    val doctorLiveData: LiveData<Event<Doctor>> get() = _doctorLiveData
    private val _selectedHealthCategory = MutableLiveData<String>()
    val selectedHealthCategory:LiveData<String> get()=_selectedHealthCategory
    private val _duration = MutableLiveData<String>()

    val duration: LiveData<String> get() = _duration
    private val _selectedHealthConcernName = MutableLiveData<String>()
    val selectedHealthConcernName: LiveData<String> get() = _selectedHealthConcernName
    private val _dmnFileVersion = MutableLiveData<String>()
    val dmnFileVersion : MutableLiveData<String> get() = _dmnFileVersion
    private val _continueButtonEvent = MutableLiveData<Event<Boolean>>()
    val continueButtonEvent: LiveData<Event<Boolean>> get() = _continueButtonEvent
    private val _fileUploadGuardRailEvent = MutableLiveData<Event<Unit>>()
    val fileUploadGuardRailEvent: LiveData<Event<Unit>> get() = _fileUploadGuardRailEvent
    private val _emergencyGuardRailEvent = MutableLiveData<Event<Unit>>()
    val emergencyGuardRailEvent: LiveData<Event<Unit>> get() = _emergencyGuardRailEvent
    private val _stateLiveData = MutableLiveData<Event<State>>()
    val stateLiveData: LiveData<Event<State>> get() = _stateLiveData
    private val _refreshSlotsLiveData = MutableLiveData<CharSequence>()
    val refreshSlotsLiveData: LiveData<CharSequence> get() = _refreshSlotsLiveData
    private val _hideSlotWarningEvent = MutableLiveData<Unit>()
    val hideSlotWarningEvent: LiveData<Unit> get() = _hideSlotWarningEvent
    private val _appointmentBookedLiveData = MutableLiveData<Event<BookingResponseSchema>>()
    val appointmentBookedLiveData: LiveData<Event<BookingResponseSchema>> get() = _appointmentBookedLiveData
    private val _disableClinicianTypeEvent = MutableLiveData<Event<List<ClinicianType>>>()
    val disableClinicianTypeEvent: LiveData<Event<List<ClinicianType>>> get() = _disableClinicianTypeEvent
    private val _disableAppointmentTypeEvent = MutableLiveData<Event<Unit>>()
    val disableAppointmentTypeEvent: LiveData<Event<Unit>> get() = _disableAppointmentTypeEvent
    private val _exitButtonEvent = MutableLiveData<Event<Unit>>()
    /**
     * Used by getRecommendedSlotResources to fetch the recommended service from the repository
     * when no triage answers are held locally.
     */
    var triageAnswersId: String? = null
    val exitButtonEvent: LiveData<Event<Unit>> get() = _exitButtonEvent
    private val _timeZoneSectionVisibility = MutableLiveData<(Boolean)>()
    val timeZoneSectionVisibility : MutableLiveData<(Boolean)> get()=_timeZoneSectionVisibility
    /**
     * Chooses the fallback wording in getErrorMessage; null is treated like TAB_ALL_TIMES.
     */
    var selectedTimeType: AppointmentTimeType? = null
    var appointmentId: String? = null
    /**
     * Filled by getRecommendedSlotResources with only the non-zero-duration resources.
     * getResourceForSelectedClinicianType uses it when the stored triage answers carry none.
     */
    var triageResources: MutableList<ResourceSchema>? = null
    /**
     * Starts as true and is recomputed from the triage answers each time navigateToNextScreen
     * runs.
     */
    var didUserUploadFiles = true
    var clinicianType: ClinicianType? = null
    var selectedClinicianType: ClinicianType? = null
    /**
     * Its clinicianType is compared directly with ResourceSchema.healthcareProviderType, so it
     * holds the same domain value form. When set, it takes priority over clinicianType when slot
     * resources are filtered.
     */
    var selectedClinician = SelectedClinicianData()
    /**
     * Set from the fetched doctor's profileName and inserted as the second placeholder of the
     * next-available error message.
     */
    var selectedTimeSlotDoctorName: String? = null
    /**
     * Inserted as the first placeholder of the next-available error message; a null value is
     * formatted as the text null.
     */
    var selectedTimeError: String? = null
    var selectedPatient: PatientSelectionUiBinding? = null

    /**
     * Carries the filtered resources together with the timezone id that
     * getRecommendedSlotResources was called with.
     */
    private val _recommendedSlotResources = MutableLiveData<Event<Pair<List<ResourceSchema>?, String?>>>()
    val recommendedSlotResources: LiveData<Event<Pair<List<ResourceSchema>?, String?>>> get() = _recommendedSlotResources

    // A 400 response carries an error code in its body that selects the message shown to the user
    private val bookingExceptionHandler = CoroutineExceptionHandler { _, exception ->
        when (exception) {
            is HttpException ->
                when (exception.code()) {
                    // Only 400 responses are inspected further; every other HTTP status and every
                    // non-HTTP exception ends in State.ERROR.
                    REFRESH_SLOT_ERROR_CODE -> {
                        viewModelScope.launch(coroutineContextProvider.main) {
                            // A null body leaves errorCode null. A body that is not a JSON object
                            // is caught by runCatching. Both cases, like a missing key, fall
                            // through to the time-tab fallback message in getErrorMessage.
                            val errorBody = exception.response()?.errorBody()?.string()
                            val errorCode = errorBody?.let {
                                runCatching { JSONObject(it).optString(ERROR_CODE_KEY) }.getOrNull()
                            }
                            // The state returns to OK rather than ERROR, because the screen stays
                            // usable and only shows the refreshed-slots message.
                            _stateLiveData.postValue(Event(State.OK))
                            _refreshSlotsLiveData.postValue(getErrorMessage(errorCode))
                        }
                    }
                    else -> {
                        viewModelScope.launch(coroutineContextProvider.main) {
                            _stateLiveData.postValue(Event(State.ERROR))
                        }
                    }
                }
            else ->
                viewModelScope.launch(coroutineContextProvider.main) {
                    _stateLiveData.postValue(Event(State.ERROR))
                }
        }
    }
    var appointmentConfirmationProperties: BookAppointmentAnalyticsService.AppointmentConfirmationProperties =
        BookAppointmentAnalyticsService.AppointmentConfirmationProperties()
    /**
     * Parses two colon-separated hour and minute strings into minutes from midnight and returns
     * the gap, wrapping past midnight. For "09:00" to "09:30" it gives 540 and 570, so 30. For
     * "23:30" to "00:15" it gives 1410 and 15, so -1395, plus 1440 makes 45. Equal times give 0. A
     * part that is not an integer throws NumberFormatException, and a string without the colon
     * throws during destructuring.
     */
    private fun calculateMinutesBetweenTimes(startTime: String, endTime: String): Int {
        val (startHour, startMinute) = startTime.split(DELIMITERS).map { it.toInt() }
        val (endHour, endMinute) = endTime.split(DELIMITERS).map { it.toInt() }
        val startTotalMinutes = startHour * HOUR_IN_MINUTES + startMinute
        val endTotalMinutes = endHour * HOUR_IN_MINUTES + endMinute
        val minute = endTotalMinutes - startTotalMinutes
        return if (minute < 0) DAY_IN_HOURS * HOUR_IN_MINUTES + minute else minute
    }

    /**
     * Known server error codes map to fixed messages; any other code, or none, falls back on the
     * selected time tab. For example, with TAB_RECOMMENDED and an unknown code, the result is the
     * formatted next-available message.
     */
    private fun getErrorMessage(errorCode: String?): CharSequence {
        return errorCode?.let {
            when (it) {
                ALREADY_BOOKED -> ALREADY_BOOKED_MESSAGE
                GUARDIANSHIP_STATUS -> GUARDIANSHIP_STATUS_MESSAGE
                ALREADY_BOOKED_AT_SAME_TIME -> ALREADY_BOOKED_AT_SAME_TIME_MESSAGE
                else -> null
            }
        } ?: when (selectedTimeType) {
            AppointmentTimeType.TAB_RECOMMENDED -> nextAvailableErrorFillData(NEXT_AVAILABLE_SLOT_NO_LONGER_AVAILABLE_MESSAGE)
            AppointmentTimeType.TAB_ALL_TIMES -> SLOT_NO_LONGER_AVAILABLE_MESSAGE
            null -> SLOT_NO_LONGER_AVAILABLE_MESSAGE
        }
    }

    /**
     * Fills the two %s slots in order with selectedTimeError and selectedTimeSlotDoctorName. It
     * then passes the filled text and both values to setMultipleBoldTextSpan.
     */
    private fun nextAvailableErrorFillData(error: String): SpannableString {
        return textViewHelperFacade.setMultipleBoldTextSpan(
            error.format(
                selectedTimeError,
                selectedTimeSlotDoctorName
            ),
            listOf(selectedTimeError, selectedTimeSlotDoctorName)
        )
    }

    /**
     * Posts LOADING first, so the UI receives that state before either ERROR or the asynchronous
     * result.
     */
    fun bookAppointment() {

        _stateLiveData.postValue(Event(State.LOADING))
        // toSchema runs on a copy. An IllegalStateException ends the call with ERROR and sends no
        // request, while other exception types propagate to the caller.
        val bookAppointmentSchema: BookAppointmentSchema = try {
            bookAppointmentData.toSchema()
        } catch (e: IllegalStateException) {
            _stateLiveData.postValue(Event(State.ERROR))
            return
        }
        // The handler receives anything bookingRepo throws here, so a failed request is reported
        // through stateLiveData.
        viewModelScope.launch(coroutineContextProvider.io + bookingExceptionHandler) {
            val result = bookingRepo.bookAppointment(appointmentRequest = bookAppointmentSchema)
            // Assigned before the result is posted, so appointmentId is already set when observers
            // receive appointmentBookedLiveData.
            appointmentId = result.appointmentId
            withContext(coroutineContextProvider.main) {
                _appointmentBookedLiveData.postValue(Event(result))
                _stateLiveData.postValue(Event(State.OK))
            }
        }
    }

    /**
     * Does nothing when no doctor id has been set through setDoctorData. The error callback is
     * empty, so a failed lookup leaves doctorLiveData and selectedTimeSlotDoctorName unchanged.
     */
    fun fetchDcaDoctorData() {
        _bookAppointmentData.doctorData?.doctorId?.let { doctorId ->
            compositeDisposable.add(
                doctorsManager
                    .getDoctorById(doctorId)
                    .subscribeOn(schedulerProvider.io())
                    .subscribe({
                        _doctorLiveData.postValue(Event(it))
                        selectedTimeSlotDoctorName = it.profileName
                    }, { })
            )
        }
    }

    /**
     * Callers get the result of copy() rather than _bookAppointmentData itself; updates go through
     * the setters and properties of this class.
     */
    val bookAppointmentData: BookAppointmentData
        get() = _bookAppointmentData.copy()

    /**
     * Builds the reschedule request from the current booking copy plus the given id, type and
     * phone details. A null dateTimeData turns both date arguments and the timezone argument into
     * the text null, since toString on a null receiver yields "null".
     */
    fun getRescheduleData(
        appointmentID: String,
        timeType: AppointmentType,
        appointmentTypeData: BookAppointmentData.AppointmentTypeData
    ): RescheduleInformation {
        return with(bookAppointmentData) {
            RescheduleInformation(
                appointmentID,
                countryId,
                dateTimeData?.requestedDate.toString(),
                doctorData?.doctorGender?.name,
                doctorData?.doctorId,
                duration,
                dateTimeData?.requestedDate.toString(),
                _bookAppointmentData.dateTimeData?.requestedTimeZoneId.toString(),
                timeType.name,
                appointmentTypeData.phoneNumber,
                appointmentTypeData.phonePrefix
            )
        }
    }

    /**
     * Resources come from the stored triage answers first and from triageResources otherwise.
     * SlotResourceMapper receives them with clinicianType and the selected clinician's type.
     */
    fun getResourceForSelectedClinicianType(): List<Pair<String, Int>>? {
        val resources = bookAppointmentData.triageQuestionAnswers?.recommendedService?.resources ?: triageResources
        return SlotResourceMapper.getResourceMapForClinicianType(
            resources,
            clinicianType,
            selectedClinician.clinicianType
        )
    }

    /**
     * Resets the state to OK and shows the message getErrorMessage picks for the first error's
     * errorMessage. errors must be null or non-empty, because first() throws on an empty list.
     */
    fun handleRescheduleError(result: DcaBookingResponse?) {
        _stateLiveData.postValue(Event(State.OK))

        val errorMessage = result?.errors?.first()?.errorMessage
        _refreshSlotsLiveData.postValue(getErrorMessage(errorMessage))
    }

    /**
     * Uses setValue, so it must be called on the main thread; the Unit value only signals the
     * observer.
     */
    fun hideSlotWarning() {
        _hideSlotWarningEvent.value = Unit
    }

    /**
     * Recomputes didUserUploadFiles and posts the continue event with the given flag. It then
     * marks phone appointments forbidden on the stored recommended service when a required file
     * question has no upload or the patient is under 18. Nothing is marked when no triage answers
     * or recommended service are stored.
     */
    fun navigateToNextScreen(triggeredFromGuardRail: Boolean) {
        didUserUploadFiles = didUserUploadFilesUseCase.execute(_bookAppointmentData.triageQuestionAnswers?.answers)
        _continueButtonEvent.postValue(Event(triggeredFromGuardRail))
        // Asks whether a FILE_CHOICE question is required among the stored answers.
        val fileUpload = isTriageQuestionRequiredUseCase.invoke(_bookAppointmentData.triageQuestionAnswers?.answers, TriageQuestionTypes.FILE_CHOICE.content)
        _bookAppointmentData.triageQuestionAnswers?.recommendedService?.isPhoneAppointmentForbidden=(fileUpload &&
                didUserUploadFiles.not()) || selectedPatient?.isUnder18 ==true
        }

    /**
     * Disposes of outstanding Rx work; coroutines in viewModelScope are cancelled by the
     * framework.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Checks the triage recommendation in order. An emergency verdict only posts the emergency
     * dialog event. A file-upload demand without uploaded files posts the upload guard-rail event.
     * Every other case goes to navigateToNextScreen(false).
     */
    fun onContinueButtonPressed(shouldDisplayDialog: ServiceRecommendationSchema) {
        // bookingForbidden and additionalUploadNeeded are compared with the exact companion
        // strings, so any other value, including null, counts as no.
        if (shouldDisplayDialog.bookingForbidden == SHOULD_DISPLAY_EMERGENCY_DIALOG) {
            _emergencyGuardRailEvent.postValue(Event(Unit))
        } else {
            if (shouldDisplayDialog.additionalUploadNeeded == SHOULD_DISPLAY_UPLOAD_FILE_DIALOG) {
                if (!didUserUploadFilesUseCase.execute(_bookAppointmentData.triageQuestionAnswers?.answers)) {
                    _fileUploadGuardRailEvent.postValue(Event(Unit))
                    return
                }
                navigateToNextScreen(false)
                return
            }
            navigateToNextScreen(false)
        }
    }

    fun onExitButtonPressed() {
        _exitButtonEvent.postValue(Event(Unit))
    }

    /**
     * Clears every triage-derived field and returns the booking to a video appointment, the
     * default country id and no chosen time, so each new triage run starts from the same state.
     */
    fun resetTriageFields() {
        triageAnswersId = null
        triageResources = null
        clinicianType = null
        selectedClinicianType = null
        selectedClinician = SelectedClinicianData()
        _bookAppointmentData.triageQuestionAnswers = null
        _bookAppointmentData.appointmentTypeData =
            BookAppointmentData.AppointmentTypeData(AppointmentType.VIDEO)
        _bookAppointmentData.countryId = "574556d5-ff2e-e611-80e4-5065f38bd4c1"
        _bookAppointmentData.dateTimeData = null
    }

    /**
     * Reads and writes go straight to _bookAppointmentData, not to a copy.
     */
    var appointmentType: BookAppointmentData.AppointmentTypeData get() = _bookAppointmentData.appointmentTypeData; set(appointmentTypeData) {
        _bookAppointmentData.appointmentTypeData = appointmentTypeData
    }

    var countryId: String get() = _bookAppointmentData.countryId; set(countryId) {
        _bookAppointmentData.countryId = countryId
    }

    /**
     * Replaces the whole date-time record; passing nulls clears its parts but leaves dateTimeData
     * non-null.
     */
    fun setDateTime(timezoneId: String?, dateTime: Date?, serverDateString: String?) {
        _bookAppointmentData.dateTimeData =
            BookAppointmentData.AppointmentDateTimeData(serverDateString, timezoneId, dateTime)
    }

    fun setDoctorData(doctorId: String?, doctorGender: DoctorGender?) {
        _bookAppointmentData.doctorData =
            BookAppointmentData.DoctorData(doctorGender, doctorId)
    }

    /**
     * Throws on unparsable times before anything is stored.
     */
    fun setDuration(startTime: String, endTime: String) {
        _bookAppointmentData.duration = calculateMinutesBetweenTimes(startTime, endTime)
    }

    /**
     * Also sets partner to the ordinal of the user's appointmentPartnerCategory, or null when the
     * user or the category is null. That value therefore depends on the enum's declaration order.
     */
    fun setPatientDetails(patientData: BookAppointmentData.PatientData) {
        _bookAppointmentData.patientData = patientData
        _bookAppointmentData.partner = _bookAppointmentData.user?.appointmentPartnerCategory?.ordinal
    }

    fun setSelectedHealthCategory(categoryName: String) {
        _selectedHealthCategory.value=categoryName
    }

    fun setSelectedHealthConcern(concernName: String) {
        _selectedHealthConcernName.value = concernName
    }

    fun setSymptomsAndDoNotShareNotesWithGp(symptoms: String?) {
        _bookAppointmentData.symptoms = symptoms
    }

    /**
     * Converts the questionnaire answers into schema objects and the recommendation's four
     * duration strings into one ResourceSchema per clinician type, then stores them all as the
     * triage answers.
     */
    fun setTriageQuestionAnswers(triage: Pair<List<TriageAnswerProvider.Data>, ServiceRecommendationSchema>) {
        val questionnaire = triage.first.map {
            NewTriageQuestionnaireDataSchema(
                it.questionText,
                it.questionType,
                it.parentQuestionText,
                it.selectedAnswers?.map { answers ->
                    NewTriageSelectAnswerSchema(
                        answer = answers.answer,
                        warningMessage = answers.warningMessages,
                        healthConcernText = answers.healthConcernText,
                        originalFileName = answers.originalFileName,
                        files = answers.files
                    )
                },
                it.possibleAnswers, required = it.required
            )
        }
        // All four resources are created even when their duration is zero; zero durations are
        // filtered out where the resources are read.
        val resources = mutableListOf(
            ResourceSchema(
                triage.second.gp.toIntOrZero(),
                ClinicianType.DOCTOR.domainValue
            ),
            ResourceSchema(
                triage.second.acp.toIntOrZero(),
                ClinicianType.ACP.domainValue
            ),
            ResourceSchema(
                triage.second.mhp.toIntOrZero(),
                ClinicianType.MENTAL_HEALTH.domainValue
            ),
            ResourceSchema(
                triage.second.pt.toIntOrZero(),
                ClinicianType.PHYSIO.domainValue
            )
        )
        // The first argument is the patient's under-18 flag, false when no patient is selected.
        val recommendedServices = RecommendedServiceSchema(
            selectedPatient?.isUnder18 ?: false,
            resources
        )

        // Keeps the clinician types whose duration is non-zero and drops those for which
        // byDomainValue returns null. If gp converts to 15 and the other three to 0, the event
        // carries only DOCTOR.
        val disabledClinicianTypes = recommendedServices.resources
            .filter { it.duration != 0 }
            .mapNotNull { ClinicianType.byDomainValue(it.healthcareProviderType) }

        if (disabledClinicianTypes.isNotEmpty()) {
            // Set with setValue, so this method must run on the main thread; no event is sent when
            // the list is empty.
            _disableClinicianTypeEvent.value = Event(disabledClinicianTypes)
        }

        // Unset LiveData values become the text null through toString, and the patient's age
        // defaults to 0 months.
        _bookAppointmentData.triageQuestionAnswers = TriageQuestionnaireAnswers(
            healthCategory = _selectedHealthCategory.value.toString(),
            dmnFileVersion=_dmnFileVersion.value.toString(),
            chiefComplaint= _selectedHealthConcernName.value.toString(),
            patientAgeInMonths = (selectedPatient?.patientAgeInMonths ?: 0),
            selectedPatientGender = selectedPatient?.gender.toString(),
            selectedPatientSexAtBirth = selectedPatient?.sexAtBirth?.domainValue,
            answers = questionnaire,
            recommendedService = recommendedServices
        )
    }


    /**
     * Does nothing while no patient is selected, since the safe call leaves selectedPatient null.
     */
    fun updateSexAtBirthValue(newValue: SexAtBirthValue) {
        selectedPatient = selectedPatient?.copy(sexAtBirth = newValue)
    }

    /**
     * Runs in viewModelScope on its main dispatcher, which the setValue call below relies on.
     * Finds the recommended service, records and announces its non-zero-duration resources, and
     * disables phone appointments when flagged. It then posts the resources matching the current
     * clinician choice with the given timezone id.
     */
    fun getRecommendedSlotResources(timezoneId: String? = null) {
        viewModelScope.launch {
            // Stored triage answers win; otherwise the service is fetched by triageAnswersId. With
            // neither, the method posts a null resource list.
            var recommendedService = bookAppointmentData.triageQuestionAnswers?.recommendedService
                ?: triageAnswersId?.let {
                    try {
                        bookingRepo.getRecommendedService(it)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        null
                    }
                }
            recommendedService?.resources?.let { resources ->
                triageResources = resources.filter { it.duration != 0 }.toMutableList()
            }
            recommendedService?.resources?.let { resources ->
                val disabledClinicianTypes = resources
                    .filter { it.duration != 0 }
                    .mapNotNull { ClinicianType.byDomainValue(it.healthcareProviderType) }
                if (disabledClinicianTypes.isNotEmpty()) {
                    _disableClinicianTypeEvent.value = Event(disabledClinicianTypes)
                }
            }
            // The flag comes either from navigateToNextScreen on the stored service or from the
            // repository's response.
            if (recommendedService?.isPhoneAppointmentForbidden == true) {
                _disableAppointmentTypeEvent.postValue(Event(Unit))
            }
            // Priority is selectedClinician.clinicianType, then clinicianType, then all non-zero
            // resources. A type match that yields an empty list is still non-null, so it is posted
            // without falling back. With DOCTOR 15, ACP 0 and PHYSIO 20 and no type chosen, the
            // list is DOCTOR and PHYSIO; with clinicianType PHYSIO it is only PHYSIO.
            val resources = selectedClinician.clinicianType?.let { selectedType ->
                recommendedService?.resources?.filter {
                    it.healthcareProviderType == selectedType && it.duration != 0
                }
            } ?: clinicianType?.let { type ->
                recommendedService?.resources?.filter {
                    it.healthcareProviderType == type.domainValue && it.duration != 0
                }
            } ?: recommendedService?.resources?.filter { it.duration != 0 }
            _recommendedSlotResources.postValue(Event(Pair(resources, timezoneId)))
        }
    }


    var currentFragmentName: String? = null
    fun updateCurrentFragmentName(name: String) {
        currentFragmentName = name
    }



    /**
     * Holds the server strings compared in onContinueButtonPressed and getErrorMessage, the time
     * units for calculateMinutesBetweenTimes, and the messages shown to the user.
     */
    companion object {
        private const val SHOULD_DISPLAY_EMERGENCY_DIALOG = "Forbidden"
        private const val SHOULD_DISPLAY_UPLOAD_FILE_DIALOG = "Yes"
        /**
         * The only HTTP status whose error body is read for an error code.
         */
        private const val REFRESH_SLOT_ERROR_CODE = 400
        private const val DAY_IN_HOURS = 24
        private const val HOUR_IN_MINUTES = 60
        private const val DELIMITERS = ":"
        private const val ERROR_CODE_KEY = "errorCode"
        private const val ALREADY_BOOKED = "AppointmentAlreadyBooked"
        private const val ALREADY_BOOKED_MESSAGE = "Sorry! We were unable to complete your booking. Please try again later, or contact our Patient Experience team if the issue persists."
        private const val GUARDIANSHIP_STATUS = "GuardianshipStatus"
        private const val GUARDIANSHIP_STATUS_MESSAGE = "Sorry! We were unable to complete your booking. Please try again later, or contact our Patient Experience team if the issue persists."
        private const val ALREADY_BOOKED_AT_SAME_TIME = "AppointmentAlreadyBookedAtSameTime"
        private const val ALREADY_BOOKED_AT_SAME_TIME_MESSAGE =
            "Sorry! You already have an appointment booked at that time with a different doctor. Please try another slot."
        private const val SLOT_NO_LONGER_AVAILABLE_MESSAGE =
            "Sorry! This appointment time is no longer available. Please try another slot."
        /**
         * The first %s receives selectedTimeError and the second selectedTimeSlotDoctorName.
         */
        private const val NEXT_AVAILABLE_SLOT_NO_LONGER_AVAILABLE_MESSAGE =
            "We are sorry the %s appointment with %s is no longer available. Please see refreshed times."
    }

    /**
     * Posted wrapped in Event through stateLiveData. LOADING is used while booking, OK after
     * success or a slot-refresh message, and ERROR for other failures.
     */
    enum class State {
        OK,
        LOADING,
        ERROR
    }
}
