/*
 * Derives the lists a guardianship editor shows from a family, and sends an edited guardianship to
 * the server. The list methods are pure functions of their arguments. Wards are the under-18
 * members. Guardian candidates are the adults other than the primary user, each with their ward
 * ids resolved to (contact id, full name), and the filter methods narrow that candidate list.
 * After editing, the before and after ward states are paired, split into wards kept and wards
 * removed, and handed to updateGuardianShip. The only shared state is the three LiveData streams:
 * loading goes true, then false, together with exactly one of success or error.
 */
package com.syrolio.features.multipleGuardianship

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.base.BaseViewModel
import com.syrolio.features.multipleGuardianship.data.MultipleGuardianShipMapper
import com.syrolio.features.multipleGuardianship.data.MultipleGuardianShipService
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding
import com.syrolio.features.multipleGuardianship.ui.GuardianMultiChoiceView
import com.syrolio.features.multipleGuardianship.usecase.GetListsOfChangedStatesUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.webservice.entities.DcaFamily
import com.syrolio.webservice.entities.DcaFamilyMember
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Adds a guardian to the user's under-18 family members, or changes whose guardian they are.
 * Guardian candidates are the adult family members other than the primary user; wards are the
 * under-18 members, as (contact id, full name).
 */
class MultipleGuardianshipViewModel @Inject constructor(
    private val service: MultipleGuardianShipService,
    private val mapper: MultipleGuardianShipMapper,
    private val getListsOfChangedStatesUseCase: GetListsOfChangedStatesUseCase,
    private val coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel() {

    /**
     * Posted once for each update that returns without throwing. It is wrapped in Event so that
     * its content can be taken only once.
     */
    private val _successLiveDataEvent = MutableLiveData<Event<Unit>>()
    val successLiveDataEvent: LiveData<Event<Unit>> = _successLiveDataEvent

    /**
     * Posted only by exceptionHandler, when the update coroutine throws.
     */
    private val _errorLiveDataEvent = MutableLiveData<Event<Unit>>()
    val errorLiveDataEvent: LiveData<Event<Unit>> = _errorLiveDataEvent

    /**
     * Set to true when an update starts and to false when it ends, whether it succeeds or fails.
     */
    private val _loadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingEvent: LiveData<Event<Boolean>> = _loadingEvent

    /**
     * Catches any exception thrown in updateGuardianShip's coroutine. It ends loading before
     * reporting the error, so the screen does not stay in the loading state. It uses postValue
     * because it runs off the main thread.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _loadingEvent.postValue(Event(false))
        _errorLiveDataEvent.postValue(Event(Unit))
    }

    /**
     * familyMembers may be null; orEmpty turns that into an empty list, so a family without
     * members has no children.
     */
    fun getChildren(family: DcaFamily): List<DcaFamilyMember> =
        family.familyMembers.orEmpty().filter { it.isUnder18 }

    /**
     * Keeps the order of the family members. For example, a child with contact id "c1" and name
     * "Ann" becomes ("c1", "Ann").
     */
    fun getChildrenList(family: DcaFamily): List<Pair<String, String>> =
        getChildren(family).map { Pair(it.contactId, it.fullName) }

    /**
     * Every adult family member other than the primary user, with the wards they already have.
     */
    fun getItemsForGuardianshipAdapter(family: DcaFamily): List<GuardianWardsUiBinding> {
        // The whole member list is kept, not only the adults, because ward ids are resolved
        // against every member.
        val members = family.familyMembers.orEmpty()
        // Each ward id is looked up among all members. An id that matches no member is dropped by
        // mapNotNull, and when ids repeat the first match wins. For example, wards ["c1", "x"]
        // where only c1 is in the family gives [("c1", "Ann")].
        return members.filter { !it.isUnder18 && !it.isPrimary }.map { guardian ->
            GuardianWardsUiBinding(
                guardian,
                guardian.wards.orEmpty().mapNotNull { wardId ->
                    members.firstOrNull { it.contactId == wardId }?.let { Pair(it.contactId, it.fullName) }
                }.toMutableList()
            )
        }
    }

    /**
     * Gives the same result as getItemsForGuardianshipAdapter, built anew on each call.
     */
    fun getGuardians(family: DcaFamily): List<GuardianWardsUiBinding> = getItemsForGuardianshipAdapter(family)

    /**
     * Matches by contact id, so a different guardian who has the same name stays in the list.
     */
    fun getListOfGuardiansWithoutSelectedGuardian(
        guardians: List<GuardianWardsUiBinding>,
        selectedGuardian: GuardianWardsUiBinding
    ): List<GuardianWardsUiBinding> =
        guardians.filter { it.guardian.contactId != selectedGuardian.guardian.contactId }

    /**
     * Matches by full name, so every guardian whose name equals selectedGuardianName is removed,
     * including different people who share that name.
     */
    fun getListOfGuardiansWithoutSelectedGuardianName(
        guardians: List<GuardianWardsUiBinding>,
        selectedGuardianName: String
    ): List<GuardianWardsUiBinding> = guardians.filter { it.guardian.fullName != selectedGuardianName }

    /**
     * Removes each guardian whose full name appears in the list; an empty list removes no one.
     */
    fun getListOfGuardiansWithoutSelectedGuardiansList(
        guardians: List<GuardianWardsUiBinding>,
        selectedGuardianNames: List<String>
    ): List<GuardianWardsUiBinding> = guardians.filter { it.guardian.fullName !in selectedGuardianNames }

    /**
     * Null when there is no guardian being edited.
     */
    fun isChildSelected(guardian: GuardianWardsUiBinding?, ward: Pair<String, String>): Boolean? =
        guardian?.wards?.any { it.first == ward.first }

    /**
     * The result follows the order of currentStates, with one pair per current item. Its pairs are
     * the input that getWards and getWardsToRemove expect.
     */
    fun getListOfChangedStates(
        initialStates: List<GuardianMultiChoiceView.Data>,
        currentStates: List<GuardianMultiChoiceView.Data>
    ): List<Pair<GuardianMultiChoiceView.Data, GuardianMultiChoiceView.Data>> =
        getListsOfChangedStatesUseCase.execute(initialStates, currentStates)

    /**
     * The wards selected now.
     */
    fun getWards(states: List<Pair<GuardianMultiChoiceView.Data, GuardianMultiChoiceView.Data>>): MutableList<Pair<String, String>> =
        states.filter { (_, current) -> current.state == GuardianMultiChoiceView.Data.State.SELECTED }
            .map { (_, current) -> current.data }
            .toMutableList()

    /**
     * The wards that were selected before and are not now.
     */
    fun getWardsToRemove(states: List<Pair<GuardianMultiChoiceView.Data, GuardianMultiChoiceView.Data>>): List<Pair<String, String>> =
        states.filter { (initial, current) ->
            initial.state == GuardianMultiChoiceView.Data.State.SELECTED &&
                current.state == GuardianMultiChoiceView.Data.State.UNSELECTED
        }.map { (_, current) -> current.data }

    /**
     * wardsToRemove is meant to come from getWardsToRemove. The mapper builds the request body
     * from the guardian together with those wards.
     */
    fun updateGuardianShip(guardian: GuardianWardsUiBinding, wardsToRemove: List<Pair<String, String>>) {
        // Uses value rather than postValue, so this method must be called on the main thread. The
        // coroutine below uses postValue because it runs on the IO context.
        _loadingEvent.value = Event(true)
        // A request that throws goes to exceptionHandler, so the lines after the service call run
        // only when the PUT returns normally.
        viewModelScope.launch(coroutineContextProvider.IO + exceptionHandler) {
            service.updateGuardianShip(mapper.mapToSchema(guardian, wardsToRemove))
            // Loading is ended before success is posted, the same order the error path uses.
            _loadingEvent.postValue(Event(false))
            _successLiveDataEvent.postValue(Event(Unit))
        }
    }
}
