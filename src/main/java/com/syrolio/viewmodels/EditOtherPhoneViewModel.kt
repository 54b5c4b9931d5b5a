/*
 * Drives an edit screen for a user's other phone number. onCreate loads country prefixes and the
 * user together and hands both to the view as one PhoneInformationUiBinding. onStartEditing
 * enables or disables the save button depending on whether the number has content, and
 * onSaveButtonClicked sends the number and prefix id to the user manager. Outcomes flow back only
 * through the Event-wrapped LiveData streams, and both subscriptions are added to the injected
 * CompositeDisposable.
 */
package com.syrolio.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.base.BaseViewModel
import com.syrolio.managers.UserManagerContract
import com.syrolio.models.CountryPhonePrefixes
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.models.ServerThrowable
import com.syrolio.usecase.UseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.utils.ServerConstants
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class EditOtherPhoneViewModel @Inject constructor(
    private val getCountryPhonePrefixesUseCase: UseCase.RequestUseCase0<CountryPhonePrefixes>,
    private val userManager: UserManagerContract,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable
) : BaseViewModel() {

    private val _phoneInformation: MutableLiveData<Event<PhoneInformationUiBinding>> = factory.create()
    val phoneInformation: LiveData<Event<PhoneInformationUiBinding>>
        get() = _phoneInformation

    private val _phoneUpdated: MutableLiveData<Event<Unit>> = factory.create()
    val phoneUpdated: LiveData<Event<Unit>>
        get() = _phoneUpdated

    private val _serverErrors: MutableLiveData<Event<List<ServerConstants.Error>>> = factory.create()
    val serverErrors: LiveData<Event<List<ServerConstants.Error>>>
        get() = _serverErrors

    private val _enableSaveButton: MutableLiveData<Event<Boolean>> = factory.create()
    val enableSaveButton: LiveData<Event<Boolean>>
        get() = _enableSaveButton

    fun onCreate() {
        stateLoading()
        // Single.zip emits only when both sources succeed. If either fails, the error branch runs
        // and no binding is posted, so the view never gets prefixes without the user's values or
        // the reverse.
        disposables.add(
            Single.zip(
                getCountryPhonePrefixesUseCase.getSingle(),
                userManager.fetchUser(),
                BiFunction<CountryPhonePrefixes, DcaUser, PhoneInformationUiBinding> { countryPhonePrefixes, dcaUser ->
                    PhoneInformationUiBinding(
                        countryPhonePrefixes = countryPhonePrefixes,
                        otherPhoneNumber = dcaUser.otherPhone,
                        otherPrefixPhoneId = dcaUser.otherPhonePrefixId
                    )
                }
            ).subscribe({
                _phoneInformation.postValue(Event(it))
                stateIdle()
            }, {
                it.message
                stateError()
            })
        )
    }

    fun onPhoneInformationSetup() {
        // Resets save to disabled. It turns on again only when onStartEditing receives a non-blank
        // number.
        _enableSaveButton.postValue(Event(false))
    }

    fun onSaveButtonClicked(otherPhoneNumber: String, otherPhonePrefixId: String) {
        stateLoading()
        disposables.add(
            userManager.updateOtherPhone(otherPhoneNumber, otherPhonePrefixId)
                .subscribe({
                    _phoneUpdated.postValue(Event(Unit))
                }, {
                    it.message
                    // The failure is cast to ServerThrowable to read its error list. Success posts
                    // phoneUpdated but leaves the loading state as it was set before the call.
                    _serverErrors.postValue(Event((it as ServerThrowable).errors))
                    stateIdle()
                })
        )
    }

    fun onStartEditing(phoneNumber: String) {
        // isNotBlank treats whitespace-only input as empty, so "  " disables save while " 5"
        // enables it.
        if (phoneNumber.isNotBlank())
            _enableSaveButton.postValue(Event(true))
        else
            _enableSaveButton.postValue(Event(false))
    }

    companion object {
        private const val TAG = "EditEmailViewModel"

        @JvmStatic
        fun notifyPhoneUpdated(viewModel: EditOtherPhoneViewModel) = viewModel._phoneUpdated.postValue(Event(Unit))
    }
}
