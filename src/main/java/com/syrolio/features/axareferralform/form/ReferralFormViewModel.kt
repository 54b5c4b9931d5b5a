/*
 * Drives the referral form screen through LiveData outputs and base-class view states. init
 * combines the phone prefix request with the user fetch and posts the phone data once both
 * succeed. A submit click logs an analytics event and signals the observer. submitReferralForm
 * sends the form on the IO context, then posts a navigation action that carries the entered
 * details. Coroutine failures go to ReferralFormExceptionHandler, while Rx failures in init are
 * reported here, and onCleared clears the held subscriptions.
 */
package com.syrolio.features.axareferralform.form

import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.syrolio.R
import com.syrolio.analytics.amplitude.AmplitudeManager
import com.syrolio.base.BaseViewModel
import com.syrolio.features.axareferralform.data.AxaReferralFormApiRepository
import com.syrolio.features.axareferralform.data.schema.AxaReferralFormSchema
import com.syrolio.helpers.CrashReportService
import com.syrolio.managers.UserManagerContract
import com.syrolio.models.CountryPhonePrefixes
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.usecase.UseCase
import com.syrolio.util.CoroutineContextProvider
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

class ReferralFormViewModel @Inject constructor(
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable,
    private val getCountryPhonePrefixesUseCase: UseCase.RequestUseCase0<CountryPhonePrefixes>,
    private val userManager: UserManagerContract,
    internal val crashReporter: CrashReportService,
    private val axaReferralFormRepository: AxaReferralFormApiRepository,
    private val coroutineContextProvider: CoroutineContextProvider,
    private val amplitudeManager: AmplitudeManager
) : BaseViewModel() {

    private val _phoneInformation = factory.create<Event<PhoneInformationUiBinding>>()
    val phoneInformation: LiveData<Event<PhoneInformationUiBinding>> = _phoneInformation

    private val _submitButtonLiveData = factory.create<Event<Unit>>()
    /**
     * Carries no data; each Unit event only marks one submit click.
     */
    val submitButtonLiveData: MutableLiveData<Event<Unit>> = _submitButtonLiveData

    /**
     * Holds an action rather than a destination, so the observer runs it with its own
     * NavController.
     */
    private val _navigationLiveData = factory.createSingleLiveEvent<(NavController) -> Any>()
    val navigationLiveData: SingleLiveEvent<(NavController) -> Any> = _navigationLiveData

    /**
     * The handler calls back into this instance, which is why crashReporter is internal rather
     * than private.
     */
    private val exceptionHandler = ReferralFormExceptionHandler(
        viewModel = this
    )

    fun init() {
        // zipWith waits for both Singles to succeed before combining them; if either fails, the
        // error branch runs and no phone data is posted.
        val phoneInformationSingle = getCountryPhonePrefixesUseCase.single.zipWith(
            userManager.fetchUser(),
            PhoneInformationCombiner::invoke
        )
        phoneInformationSingle.subscribe(
            {
                // postValue is used because this file sets no scheduler, so the callback thread
                // depends on the sources.
                _phoneInformation.postValue(Event(it))
            },
            { throwable ->
                crashReporter.reportAndLogCaughtException("$TAG [init]", throwable)
                stateError()
            }
        ).also(disposables::add)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        super.onCleared()
        // clear disposes a still-pending init subscription but, unlike dispose, leaves the
        // container reusable.
        disposables.clear()
    }

    fun onSubmitClicked() {
        amplitudeManager.logEvent(AXA_SUBMIT_EVENT_NAME)
        _submitButtonLiveData.postValue(Event(Unit))
    }

    fun submitReferralForm(axaReferralForm: AxaReferralFormSchema) {
        // Loading is set before launch so progress shows while the request runs.
        stateLoading()
        // If postAxaReferralForm throws, stateIdle and navigation are skipped and the exception
        // handler sets the error state; viewModelScope cancels the request when the view model is
        // cleared.
        viewModelScope.launch(coroutineContextProvider.io + exceptionHandler) {
            axaReferralFormRepository.postAxaReferralForm(axaReferralForm)
            stateIdle()
            _navigationLiveData.postValue { navigation: NavController ->
                navigation.navigate(
                    R.id.action_referralFormFragment_to_confirmationFormFragment,
                    bundleOf(
                        FIRST_NAME to axaReferralForm.firstName,
                        LAST_NAME to axaReferralForm.lastName,
                        MAIL_ADDRESS to axaReferralForm.email,
                        CONTACT_NUMBER to axaReferralForm.phoneNumber,
                        MEMBERSHIP_NUMBER to axaReferralForm.membershipNumber
                    )
                )
            }
        }
    }

    companion object {

        private const val TAG = "ReferralFormViewModel"

        private const val AXA_SUBMIT_EVENT_NAME = "patient - AXA Winter - submitted form"

        /**
         * Bundle keys for the confirmation screen; MAIL_ADDRESS holds the form's email, so
         * renaming a key changes what the destination receives.
         */
        private const val FIRST_NAME = "firstName"
        private const val LAST_NAME = "lastName"
        private const val MAIL_ADDRESS = "mailAddress"
        private const val CONTACT_NUMBER = "contactNumber"
        private const val MEMBERSHIP_NUMBER = "membershipNumber"
    }
}
