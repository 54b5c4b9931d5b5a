/*
 * Backs the account management screen by sorting a family's members with injected use cases and
 * removing a guardianship through the API repository. The family helpers run synchronously and
 * return their results directly. Only removeGuardianship does background work. It calls
 * stateLoading first, launches the repository call on the io context, and on success posts a
 * one-shot Event to deleteLiveDataEvent. Any exception thrown there goes to exceptionHandler,
 * which calls stateError instead.
 */
package com.syrolio.activities.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.syrolio.activities.profile.data.ManageMyAccountApiRepository
import com.syrolio.base.BaseViewModel
import com.syrolio.dagger.dependency.ActivityScoped
import com.syrolio.features.multipleGuardianship.data.domain.GuardianWardsUiBinding
import com.syrolio.features.multipleGuardianship.data.schema.GuardianIdForDeleting
import com.syrolio.features.multipleGuardianship.usecase.GetGuardianWithWardsUseCase
import com.syrolio.features.multipleGuardianship.usecase.GetGuardianWithoutWardsUseCase
import com.syrolio.features.multipleGuardianship.usecase.GetWardNamesUseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaFamily
import com.syrolio.webservice.entities.DcaFamilyMember
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@ActivityScoped
class ManageMyAccountViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val manageMyAccountApiRepository: ManageMyAccountApiRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val getGuardianWithWardsUseCase: GetGuardianWithWardsUseCase,
    private val getGuardianWithoutWardsUseCase: GetGuardianWithoutWardsUseCase,
    private val getWardNamesUseCase: GetWardNamesUseCase
) : BaseViewModel() {

    private val _deleteLiveDataEvent: MutableLiveData<Event<Unit>> = factory.create()
    /**
     * Same object as _deleteLiveDataEvent, so a value posted through either name reaches the same
     * observers.
     */
    val deleteLiveDataEvent: MutableLiveData<Event<Unit>> = _deleteLiveDataEvent

    /**
     * True only when the verified members include both an under-18 member and one who is not;
     * unverified members never count. A verified adult with an unverified child gives false, and
     * an empty member list gives false.
     */
    fun containsAtLeastOneOver18AndUnder18Verified(family: DcaFamily): Boolean {
        var atLeastOneAdult = false
        var atLeastOneChild = false

        for (member in family.familyMembers) {
            if (member.isVerified) {
                if (member.isUnder18) {
                    atLeastOneChild = true
                } else {
                    atLeastOneAdult = true
                }
            }

            // Early exit if we already found both
            if (atLeastOneAdult && atLeastOneChild) {
                // Both flags are already set, so later members cannot change the result.
                return true
            }
        }

        return false
    }

    fun getFamilyMembersWithWards(family: DcaFamily): List<GuardianWardsUiBinding> {
        return getGuardianWithWardsUseCase.execute(family.familyMembers)
    }

    fun getFamilyMembersWithoutWards(family: DcaFamily): List<DcaFamilyMember> {
        return getGuardianWithoutWardsUseCase.execute(family.familyMembers)
    }

    /**
     * position indexes guardians directly, so it must lie in range or the lookup fails before the
     * use case runs.
     */
    fun getWardName(guardians: List<GuardianWardsUiBinding>, position: Int): List<String> {
        val guardiansWards = guardians[position]
        return getWardNamesUseCase.execute(guardiansWards.wards)
    }

    /**
     * Any exception from the launched removal coroutine lands here, so the state becomes error and
     * the delete event is never posted.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        stateError()
    }

    fun removeGuardianship(id: String) {
        stateLoading()
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            manageMyAccountApiRepository.removeGuardianship(
               GuardianIdForDeleting(guardianId = id)
            )
            // postValue is needed because this runs on the io context rather than the main thread.
            deleteLiveDataEvent.postValue(Event(Unit))
        }
    }
}
