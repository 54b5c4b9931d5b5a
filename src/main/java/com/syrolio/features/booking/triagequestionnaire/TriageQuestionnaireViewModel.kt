/*
 * Runs a triage questionnaire: it loads questions for a chosen category, concern and patient,
 * turns them into fragment bindings whose visibility changes as answers are picked, then verifies
 * and collects the answers, posts them for a service recommendation and uploads any file answers.
 * Each piece of state is a private mutable LiveData exposed read-only through a getter. onInit
 * must run first, because answerSelected, onContinueButtonPressed and onQuestionsVerified all read
 * the visibility bindings it posts. Separately, setPatient fetches follow-up appointments and
 * picks one by matching a preset appointment, then a deep-linked index, then the first entry.
 */
package com.syrolio.features.booking.triagequestionnaire

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.deeplinking.DeepLinkNavigator
import com.syrolio.extension.toMultipart
import com.syrolio.features.booking.data.BookAppointmentData
import com.syrolio.features.booking.patientselection.ui.model.PatientSelectionUiBinding
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionnaireRepository
import com.syrolio.features.booking.triagequestionnaire.data.TriageQuestionsMapper
import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion
import com.syrolio.features.booking.triagequestionnaire.data.domain.UploadedFile
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationPostSchema
import com.syrolio.features.booking.triagequestionnaire.data.schema.ServiceRecommendationSchema
import com.syrolio.features.booking.triagequestionnaire.usecase.CreateInitialTriageQuestionsUseCase
import com.syrolio.features.booking.triagequestionnaire.usecase.TakeTriageQuestionnaireAnswers
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageQuestionTypes
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiable
import com.syrolio.features.booking.triagequestionnaire.usecase.TriageVerifiableQuestions
import com.syrolio.features.booking.triagequestionnaire.usecase.questionvisibility.UpdateTriageQuestionVisibilityUseCase
import com.syrolio.managers.AppointmentsManagerContract
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaAppointmentsForFollowUp
import com.syrolio.webservice.entities.DcaFollowUpAppointment
import com.syrolio.webservice.listeners.RequestListener
import com.syrolio.webservice.managers.TokenManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class TriageQuestionnaireViewModel @Inject internal constructor(
    factory: MutableLiveDataFactory,
    internal val triageQuestionnaireRepository: TriageQuestionnaireRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val createInitialTriageQuestionsUseCase: CreateInitialTriageQuestionsUseCase,
    private val updateTriageQuestionVisibilityUseCase: UpdateTriageQuestionVisibilityUseCase,
    private val triageVerifiableQuestions: TriageVerifiableQuestions,
    private val takeTriageQuestionnaireAnswers: TakeTriageQuestionnaireAnswers,
    private val tokenManager: TokenManager,
    private val appointmentsManager: AppointmentsManagerContract,
    private val deepLinkNavigator: DeepLinkNavigator,

    internal val triageQuestionsMapper: TriageQuestionsMapper
) : BaseViewModel() {

    /**
     * Holds the bindings as first built; the visibility LiveData below starts from the same list
     * but is replaced after every answer.
     */
    private val _fragmentLiveData = factory.create<Event<List<FragmentUiBinding>>>()
    private val fragmentLiveData: LiveData<Event<List<FragmentUiBinding>>> = _fragmentLiveData

    private val _fragmentVisibilityLiveData = factory.create<Event<List<FragmentUiBinding>>>()
    private val fragmentVisibilityLiveData: LiveData<Event<List<FragmentUiBinding>>> = _fragmentVisibilityLiveData

    /**
     * Carries the collected answers together with their recommendation; it is posted only after
     * the recommendation call and any file upload complete without throwing.
     */
    internal val _selectedAnswers =
        factory.create<Event<Pair<List<TriageAnswerProvider.Data>, ServiceRecommendationSchema>>>()
    private val selectedAnswers: MutableLiveData<Event<Pair<List<TriageAnswerProvider.Data>, ServiceRecommendationSchema>>> =
        _selectedAnswers
    private var _selectedPatient: PatientSelectionUiBinding? = null

    private val _hasEligibleFollowUpAppointments = factory.create<Boolean>()
    private val hasEligibleFollowUpAppointments: LiveData<Boolean> = _hasEligibleFollowUpAppointments

    private val _followUpAppointmentFormattedDate = factory.create<String>()
    private val followUpAppointmentFormattedDate: LiveData<String> = _followUpAppointmentFormattedDate

    private val _followUpAppointmentsError = MutableLiveData<Event<Unit>>()
    private val followUpAppointmentsError: LiveData<Event<Unit>> = _followUpAppointmentsError

    /**
     * Number of files selected across FILE_CHOICE answers; updateFileUploadData recomputes it, and
     * setFilesForUploadCount can overwrite it directly.
     */
    private var filesForUploadCount = 0

    internal val _navigationData = MutableLiveData<Event<ServiceRecommendationSchema>>()
    private val navigationData: LiveData<Event<ServiceRecommendationSchema>> = _navigationData

    private val _dmnFileVersion = MutableLiveData<String>()
    private val dmnFileVersion: MutableLiveData<String> = _dmnFileVersion

    private var followUpAppointment: DcaFollowUpAppointment? = null
    /**
     * -1 means no follow-up appointment has been chosen yet.
     */
    private var followUpAppointmentIndex = -1
    private var followUpAppointments: List<DcaFollowUpAppointment> = listOf()
    private var patientId: String? = null

    private var _showNotesToGpData = MutableLiveData<Event<Boolean>>()
    private val showNotesToGpData: LiveData<Event<Boolean>> = _showNotesToGpData

    /**
     * Catches anything thrown inside the coroutines launched here, including the !! assertions,
     * and switches to the error state, so the rest of that coroutine, such as its navigation
     * posts, never runs.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        print(throwable.message)
        stateError()
    }

    data class FragmentUiBinding(
        val fragmentClass: Class<out Fragment>,
        val question: TriageQuestion,
        val visible: Boolean
    )

    /**
     * Falls back to 0 when the navigator reports -1; for [A, B] with no deep-linked match this
     * returns 0 and A is selected.
     */
    private fun getFollowUpIndexFromDeepLinkNavigator(appointmentsForFollowUp: List<DcaFollowUpAppointment>): Int {
        val indexOfDeepLinkedFollowupAppointment =
            deepLinkNavigator.getIndexOfDeepLinkedFollowupAppointment(appointmentsForFollowUp)

        return if (indexOfDeepLinkedFollowupAppointment == -1) 0 else indexOfDeepLinkedFollowupAppointment
    }

    /**
     * Resets before summing so repeated calls do not accumulate; two FILE_CHOICE answers with 2
     * and 1 selections plus a text answer give 3, and a null selection list adds 0.
     */
    internal fun updateFileUploadData(answers: List<TriageAnswerProvider.Data>) {
        filesForUploadCount = 0
        answers.filter { it.questionType == TriageQuestionTypes.FILE_CHOICE.content }
            .forEach { filesForUploadCount += it.selectedAnswers?.size ?: 0 }
    }

    fun answerSelected(selectedText: String, selectedQuestion: TriageQuestion) {
        // Visibility is computed from the latest bindings rather than the initial ones, so each
        // answer builds on earlier changes; before onInit has posted, an empty list is passed.
        val currentFragments = _fragmentVisibilityLiveData.value?.peekContent() ?: emptyList()
        val result = updateTriageQuestionVisibilityUseCase.execute(
            selectedText = selectedText,
            selectedQuestion = selectedQuestion,
            currentBindings = currentFragments
        )

        // peekContent above reads without consuming the Event, and wrapping the result in a new
        // Event lets observers handle it once.
        _fragmentVisibilityLiveData.postValue(Event(result))
    }

    fun onContinueButtonPressed(
        getTriageVerifiable: (questionId: String) -> TriageVerifiable?,
        onVerified: (questionId: String?) -> Unit
    ) {
        // Returns without verifying anything if onInit has not yet posted bindings.
        val currentFragments = _fragmentVisibilityLiveData.value?.peekContent() ?: return

        triageVerifiableQuestions.execute(
            uiBindings = currentFragments,
            verifiableRetriever = getTriageVerifiable,
            onVerified = onVerified
        )
    }

    fun onInit(
        selectedCategoryName: String,
        selectedConcernName: String,
        selectedPatient: PatientSelectionUiBinding
    ) {
        // Loading is set on the caller's thread, before the coroutine starts its network call.
        stateLoading()
        _selectedPatient = selectedPatient

        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {

            // A null result throws through !!, and exceptionHandler turns that into the error
            // state.
            val questions = triageQuestionnaireRepository.getTriageQuestions(
                selectedCategoryName,
                selectedConcernName,
                selectedPatient.age,
                selectedPatient.sexAtBirth
            )!!

            _dmnFileVersion.postValue(questions.dmnFileVersion)

            val triageQuestions: List<TriageQuestion> = triageQuestionsMapper.mapToDomain(questions)

            val fragmentBindings = createInitialTriageQuestionsUseCase.execute(
                questions = triageQuestions
            )

            // Only the first load populates the lists; existing values are kept
            _fragmentLiveData.postValue(_fragmentLiveData.value ?: Event(fragmentBindings))

            // A repeated onInit reposts the existing value, so visibility already changed by
            // answerSelected is kept rather than reset to the fresh bindings.
            _fragmentVisibilityLiveData.postValue(_fragmentVisibilityLiveData.value ?: Event(fragmentBindings))

            stateIdle()
        }
    }

    /**
     * Answers are collected synchronously and returned at once; the recommendation request and
     * upload run afterwards, and the upload rewrites file answers in place, so the returned list
     * only later shows the registered names.
     */
    fun onQuestionsVerified(
        healthConcernName: String?,
        healthCategoryName: String?,
        patient: PatientSelectionUiBinding?,
        dcaReferenceNumber: String?,
        answerProviderRetriever: (questionId: String) -> TriageAnswerProvider?
    ): List<TriageAnswerProvider.Data> {
        // Throws NullPointerException if called before onInit has posted bindings.
        val fragmentBindings = _fragmentVisibilityLiveData.value?.peekContent()!!

        val triageAnswers: List<TriageAnswerProvider.Data> = takeTriageQuestionnaireAnswers.execute(
            answerProviderRetriever = answerProviderRetriever,
            currentBindings = fragmentBindings
        )

        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            // If any of these inputs is null, the coroutine ends before loading is set, and
            // nothing is posted or changed.
            val healthConcernId = healthConcernName ?: return@launch
            val patientAge = patient?.age ?: return@launch
            val patientId = patient.patientId ?: return@launch
            val dcaReference = dcaReferenceNumber ?: return@launch
            stateLoading()

            val domainAnswers = triageQuestionsMapper.mapToDomain(triageAnswers)

            val schemaAnswers = ServiceRecommendationPostSchema(
                healthConcernId,
                patientAge,
                domainAnswers,
                dcaReference
            )

            // A null recommendation throws here, before any file is uploaded.
            val serviceRecommendationSchema = triageQuestionnaireRepository.postServiceRecommendation(
                schemaAnswers
            )!!

            val uploadResponseSchemas = mutableListOf<UploadedFile>()

            val fileAnswers = triageAnswers.filter { it.questionType == TriageQuestionTypes.FILE_CHOICE.content }
            // Produces one element per selected file, taken from that selection's files value.
            val filesForUpload = fileAnswers.flatMap {
                it.selectedAnswers.orEmpty().map { it.files }
            }

            // Recounts files from these answers before uploading, replacing any value set through
            // setFilesForUploadCount.
            updateFileUploadData(triageAnswers)

            if (filesForUpload.isNotEmpty()) {
                val multiParts = filesForUpload.map { it.toMultipart() }
                // A null upload response becomes an empty list, after which the name lookup below
                // fails for every file.
                uploadResponseSchemas.addAll(
                    triageQuestionnaireRepository.postTriageFileUpload(
                        healthCategoryName.orEmpty(),
                        healthConcernId,
                        patientId,
                        multiParts
                    ).orEmpty()
                )

                // Replace each file answer with the name the server registered for it
                fileAnswers.forEach {
                    // Matches by original file name: a selection with originalFileName "scan.png"
                    // and a response entry with originalName "scan.png" and name "abc" ends with
                    // answer "abc"; a selection with no match throws IllegalStateException, which
                    // leads to the error state with no navigation.
                    it.selectedAnswers?.forEach { fileData ->
                        val registeredFileName = uploadResponseSchemas.find { file ->
                            file.originalName == fileData.originalFileName
                        }?.name?.toString() ?: error("No registered name for uploaded file")

                        fileData.answer = registeredFileName
                    }
                }
            }

            // Both are posted after the uploads, so the answers in selectedAnswers already carry
            // registered file names.
            _navigationData.postValue(Event(serviceRecommendationSchema))
            _selectedAnswers.postValue(
                Event(
                    Pair(
                        triageAnswers,
                        serviceRecommendationSchema
                    )
                )
            )

            stateIdle()
        }

        return triageAnswers
    }

    /**
     * getOrNull makes an out-of-range index clear the appointment instead of throwing, while the
     * index itself is still stored; the date string is posted only when an appointment is found.
     */
    fun setFollowUpIndex(index: Int) {
        followUpAppointmentIndex = index
        followUpAppointment = followUpAppointments.getOrNull(index)

        followUpAppointment?.let {
            _followUpAppointmentFormattedDate.postValue(appointmentsManager.getDoctorNameAndAppointmentTimeString(it))
        }
    }

    fun getDmnFileVersion(): MutableLiveData<String> = dmnFileVersion

    /**
     * Overrides the count computed by updateFileUploadData until the next time that method runs.
     */
    fun setFilesForUploadCount(value: Int) {
        filesForUploadCount = value
    }

    fun getFilesForUploadCount(): Int = filesForUploadCount

    fun getFollowUpAppointmentFormattedDate(): LiveData<String> = followUpAppointmentFormattedDate

    fun getFollowUpAppointmentsError(): LiveData<Event<Unit>> = followUpAppointmentsError

    fun getFragmentLiveData(): LiveData<Event<List<FragmentUiBinding>>> = fragmentLiveData

    fun getFragmentVisibilityLiveData(): LiveData<Event<List<FragmentUiBinding>>> = fragmentVisibilityLiveData

    fun getHasEligibleFollowUpAppointments(): LiveData<Boolean> = hasEligibleFollowUpAppointments

    fun getNavigationData(): LiveData<Event<ServiceRecommendationSchema>> = navigationData

    fun getSelectedAnswers(): MutableLiveData<Event<Pair<List<TriageAnswerProvider.Data>, ServiceRecommendationSchema>>> =
        selectedAnswers

    fun getShowNotesToGpData(): LiveData<Event<Boolean>> = showNotesToGpData

    fun setFollowUpAppointment(appointment: DcaFollowUpAppointment?) {
        followUpAppointment = appointment
    }

    fun setFollowUpAppointmentIndex(index: Int) {
        followUpAppointmentIndex = index
    }

    fun getFollowUpAppointment(): DcaFollowUpAppointment? = followUpAppointment

    fun getFollowUpAppointmentIndex(): Int = followUpAppointmentIndex

    fun getFollowUpAppointments(): List<DcaFollowUpAppointment> = followUpAppointments

    fun setFollowUpAppointments(appointments: List<DcaFollowUpAppointment>) {
        followUpAppointments = appointments
    }

    /**
     * Notes to the GP are shown only when tokenManager reports isIrishUser as false and the
     * patient has a registered GP; the follow-up fetch then starts.
     */
    fun setPatient(patient: BookAppointmentData.PatientData) {
        patientId = patient.id

        _showNotesToGpData.postValue(Event(!tokenManager.isIrishUser && !patient.noRegisteredGp))

        setPatientData(patient.id)
    }

    fun setPatientData(patientId: String) {
        // A request error and a null result both end in the same error event.
        appointmentsManager.getFollowUpAppointments(patientId, object : RequestListener<DcaAppointmentsForFollowUp> {
            override fun onError(errorMessage: String?) {
                _followUpAppointmentsError.postValue(Event(Unit))
            }

            override fun onResponse(result: DcaAppointmentsForFollowUp?) {
                result?.let {
                    setFollowUpAppointments(it.eligibleFollowUpAppointments)

                    // When nothing is eligible, false is posted and the selected index and
                    // appointment are left as they were.
                    if (!it.hasEligibleFollowUpAppointments) {
                        _hasEligibleFollowUpAppointments.postValue(false)
                    } else {
                        _hasEligibleFollowUpAppointments.postValue(it.hasEligibleFollowUpAppointments)

                        // indexOf compares with equals, so an appointment set earlier through
                        // setFollowUpAppointment is preferred: if it sits at position 2 the index
                        // is 2, and otherwise the deep-link navigator index, or 0, is used.
                        val indexFromDeeplinkedAppointment = it.eligibleFollowUpAppointments.indexOf(followUpAppointment)

                        val selectedIndex = indexFromDeeplinkedAppointment.takeIf {
                            indexFromDeeplinkedAppointment != -1
                        } ?: getFollowUpIndexFromDeepLinkNavigator(it.eligibleFollowUpAppointments)

                        setFollowUpIndex(selectedIndex)
                    }
                } ?: _followUpAppointmentsError.postValue(Event(Unit))
            }
        })
    }
}
