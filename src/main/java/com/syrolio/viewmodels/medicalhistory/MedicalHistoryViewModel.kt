/*
 * Loads one patient's medical history and publishes it once through a LiveData event. Accessible
 * patients are fetched and cached; the history of the patient at the given index is fetched from
 * them, and for index 0 published diagnostic results are also fetched. The results are zipped, UI
 * bindings are attached to the history, and the loading state ends in idle or error. Click events
 * from the event bus pick one diagnostic test group and publish its type groups. Every
 * subscription goes into one CompositeDisposable, which is cleared in onCleared.
 */
package com.syrolio.viewmodels.medicalhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.helpers.SchedulerProvider
import com.syrolio.managers.MedicalHistoryManagerContract
import com.syrolio.models.AccessiblePatientUiBinding
import com.syrolio.models.diagnostictests.DiagnosticTest
import com.syrolio.models.diagnostictests.DiagnosticTestGroup
import com.syrolio.models.diagnostictests.DiagnosticTestTypeGroup
import com.syrolio.presentation.entity.DiagnosticTestGroupUiBinding
import com.syrolio.usecase.GetDiagnosticResultsUseCase
import com.syrolio.util.DiagnosticTestSorterAndGrouping
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.Optional
import com.syrolio.util.enums.DiagnosticResultsRequestedState
import com.syrolio.util.eventbus.Event.AdapterClickEvent
import com.syrolio.util.eventbus.RxEventBus
import com.syrolio.webservice.entities.DcaAccessiblePatient
import com.syrolio.webservice.entities.DcaMedicalHistory
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import javax.inject.Inject

class MedicalHistoryViewModel @Inject constructor(
        private val medicalHistoryManager: MedicalHistoryManagerContract,
        private val getDiagnosticResultsUseCase: GetDiagnosticResultsUseCase,
        private val diagnosticTestSorterAndGrouping: DiagnosticTestSorterAndGrouping,
        private val disposables: CompositeDisposable,
        private val schedulerProvider: SchedulerProvider,
        private var rxEventBus: RxEventBus,
        factory: MutableLiveDataFactory
) : BaseViewModel() {

    companion object {
        private const val TAG = "MedicalHistoryViewModel"
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this subscription
     * starts before _medicalHistory is created.
     */
    init {
        setupRxEventBus()
    }

    /**
     * Wrapped in Event so that each loaded history is handed to observers as a single delivery.
     */
    private val _medicalHistory = factory.create<Event<DcaMedicalHistory>>()
    val medicalHistory: LiveData<Event<DcaMedicalHistory>> = _medicalHistory

    val diagnosticTestTypeGroups: MutableLiveData<List<DiagnosticTestTypeGroup>> by lazy {
        MutableLiveData<List<DiagnosticTestTypeGroup>>()
    }

    /**
     * Assigned only when a load returns a non-empty test list. It must be set before any group
     * click is handled, because reading a lateinit property earlier throws.
     */
    private lateinit var diagnosticTestGroups: List<DiagnosticTestGroup>

    /**
     * Differs from onViewRefreshed only in that it enters the loading state before fetching.
     */
    fun onViewUpdated(familyMemberIndex: Int) {
        stateLoading()
        getPatientMedicalHistory(familyMemberIndex)
    }

    fun onViewRefreshed(familyMemberIndex: Int) {
        getPatientMedicalHistory(familyMemberIndex)
    }

    /**
     * Runs inside the zip function before observeOn, on whatever thread the sources emit on, which
     * is why the result goes out with postValue.
     */
    private fun composePatientMedicalHistory(accessiblePatients: List<DcaAccessiblePatient>,
                                             medicalHistory: DcaMedicalHistory,
                                             diagnosticTests: List<DiagnosticTest>) {

        updateAccessiblePatients(accessiblePatients, medicalHistory)
        updateDiagnosticTests(diagnosticTests, medicalHistory)

        _medicalHistory.postValue(Event(medicalHistory))
    }

    private fun getDependantMedicalHistory(cachedAccessiblePatients: Single<List<DcaAccessiblePatient>>,
                                           medicalHistorySingle: Single<DcaMedicalHistory>) {

        // Dependants get no diagnostic tests, so an empty list is passed and their group bindings
        // end up empty.
        val composedSingleDcaMedicalHistoryWithDiagnosticTests = Single.zip(
                cachedAccessiblePatients, medicalHistorySingle,
                BiFunction<List<DcaAccessiblePatient>, DcaMedicalHistory, Unit> { accessiblePatients, medicalHistory ->

                    composePatientMedicalHistory(accessiblePatients, medicalHistory, emptyList())
                }).observeOn(schedulerProvider.ui())

        disposables.add(composedSingleDcaMedicalHistoryWithDiagnosticTests
                .subscribe(
                        { stateIdle() },
                        {
                            stateError()
                        }
                ))
    }

    private fun getPatientMedicalHistory(familyMemberIndex: Int) {
        // cache() lets the flatMap below and the zip share one result, so the patient fetch is not
        // subscribed twice.
        val cachedAccessiblePatients = medicalHistoryManager.fetchAccessiblePatients().cache()

        val medicalHistorySingle = cachedAccessiblePatients.flatMap {
            // An index past the end of the list throws inside flatMap. The error then reaches the
            // zip's error callback and becomes stateError.
            medicalHistoryManager.fetchMedicalHistory(it[familyMemberIndex].patientId)
        }

        // Only results in the PUBLISHED state are requested.
        val patientDiagnosticTests = getDiagnosticResultsUseCase.getSingle(Optional(listOf(DiagnosticResultsRequestedState.PUBLISHED)))

        // Index 0 is the primary patient and the only one whose diagnostic tests are loaded.
        if (familyMemberIndex == 0)
            getPrimaryPatientMedicalHistory(cachedAccessiblePatients, medicalHistorySingle, patientDiagnosticTests)
        else
            getDependantMedicalHistory(cachedAccessiblePatients, medicalHistorySingle)
    }

    private fun getPrimaryPatientMedicalHistory(cachedAccessiblePatients: Single<List<DcaAccessiblePatient>>,
                                                medicalHistorySingle: Single<DcaMedicalHistory>,
                                                patientDiagnosticTests: Single<List<DiagnosticTest>>) {

        // zip emits only after all three sources succeed. The first error from any of them goes to
        // the error callback instead.
        val composedSingleDcaMedicalHistoryWithDiagnosticTests = Single.zip(
                cachedAccessiblePatients, medicalHistorySingle, patientDiagnosticTests,
                Function3<List<DcaAccessiblePatient>, DcaMedicalHistory, List<DiagnosticTest>, Unit> { accessiblePatients, medicalHistory, diagnosticTests ->
                    composePatientMedicalHistory(accessiblePatients, medicalHistory, diagnosticTests)
                }).observeOn(schedulerProvider.ui())

        disposables.add(composedSingleDcaMedicalHistoryWithDiagnosticTests
                .subscribe(
                        { stateIdle() },
                        {
                            stateError()
                        }
                ))
    }

    private fun onDiagnosticTestGroupClicked(position: Int) {
        // position indexes the groups kept by the last non-empty load, so position 2 picks the
        // third group, shown third. Setting value must happen on the main thread.
        diagnosticTestTypeGroups.value = diagnosticTestSorterAndGrouping.getDiagnosticTestTypeGroups(diagnosticTestGroups[position].diagnosticTests)
    }

    private fun setupRxEventBus() {
        val listener = rxEventBus.listen(AdapterClickEvent::class.java)

        disposables.add(listener.subscribe {
            onDiagnosticTestGroupClicked(it.position)
        })
    }

    private fun updateAccessiblePatients(accessiblePatients: List<DcaAccessiblePatient>, medicalHistory: DcaMedicalHistory) {
        // Builds one name and image binding per patient, in the same order as the fetched list.
        val accessiblePatientUiBindings = ArrayList<AccessiblePatientUiBinding>()
        for (patient in accessiblePatients) {
            accessiblePatientUiBindings += AccessiblePatientUiBinding(patient.patientName, patient.image)
        }

        medicalHistory.accessiblePatientUiBindings = accessiblePatientUiBindings
    }

    private fun updateDiagnosticTests(diagnosticTests: List<DiagnosticTest>, medicalHistory: DcaMedicalHistory) {

        // An empty list clears the bindings but leaves diagnosticTestGroups as it was.
        if (diagnosticTests.isEmpty()) {
            medicalHistory.diagnosticTestGroupUiBindings = emptyList()
        } else {
            val diagnosticTestGroupUiBindings = ArrayList<DiagnosticTestGroupUiBinding>()
            val diagnosticTestsGroupedBySameDescendingOrderedAtDate = diagnosticTestSorterAndGrouping.getDiagnosticTestsGroupedBySameDescendingOrderedAtDate(diagnosticTests)
            // Kept so that click positions index the same list the bindings below are built from.
            diagnosticTestGroups = diagnosticTestsGroupedBySameDescendingOrderedAtDate

            for (diagnosticTestGroup in diagnosticTestsGroupedBySameDescendingOrderedAtDate) {
                val diagnosticTestGroupUiBinding = DiagnosticTestGroupUiBinding.fromDiagnosticTestGroup(diagnosticTestGroup)
                diagnosticTestGroupUiBindings += diagnosticTestGroupUiBinding
            }

            medicalHistory.diagnosticTestGroupUiBindings = diagnosticTestGroupUiBindings
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes the pending load subscriptions and the event bus listener.
        disposables.clear()
    }
}
