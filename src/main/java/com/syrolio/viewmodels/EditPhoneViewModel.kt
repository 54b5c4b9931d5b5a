/*
 * Drives a phone-number change screen in three steps: load the data, request a one-time code, then
 * verify it. onViewCreated loads the country prefixes and the current user together to fill the
 * form. onSubmitClicked sends the chosen prefix and number to request a code and keeps that input.
 * onVerifyClicked reads the kept input to update the phone, so it must only run after a non-blank
 * submit. Results reach the view as one-shot Event values on LiveData, and every subscription is
 * added to the shared disposables.
 */
package com.syrolio.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.analytics.braze.BrazeManager
import com.syrolio.base.BaseViewModel
import com.syrolio.dagger.dependency.ActivityScoped
import com.syrolio.managers.SignUpManagerContract
import com.syrolio.managers.UserManagerContract
import com.syrolio.models.CountryPhonePrefixes
import com.syrolio.models.PhoneInformationUiBinding
import com.syrolio.models.RequestOtpUiBinding
import com.syrolio.models.ServerThrowable
import com.syrolio.usecase.UseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.webservice.entities.DcaRequestOtp
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.utils.ServerConstants
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

@ActivityScoped
class EditPhoneViewModel @Inject constructor(
    private val getCountryPhonePrefixesUseCase: UseCase.RequestUseCase0<CountryPhonePrefixes>,
    private val userManager: UserManagerContract,
    private val signUpManager: SignUpManagerContract,
    private val brazeManager: BrazeManager,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable
) : BaseViewModel() {

    companion object {
        private const val TAG = "EditEmailViewModel"
    }

    /**
     * Carries the prefix list together with the user's current number and prefix id, built once
     * both loads in onViewCreated have finished.
     */
    private val _phoneInformation: MutableLiveData<Event<PhoneInformationUiBinding>> = factory.create()
    val phoneInformation: LiveData<Event<PhoneInformationUiBinding>> = this._phoneInformation

    private val _oneTimeAccessCode: MutableLiveData<Event<Unit>> = factory.create()
    val oneTimeAccessCode: LiveData<Event<Unit>> = this._oneTimeAccessCode

    private val _phoneUpdated: MutableLiveData<Event<Unit>> = factory.create()
    val phoneUpdated: LiveData<Event<Unit>> = this._phoneUpdated

    private val _serverErrors: MutableLiveData<Event<List<ServerConstants.Error>>> = factory.create()
    val serverErrors: LiveData<Event<List<ServerConstants.Error>>> = this._serverErrors
    private val _phonePickerError: MutableLiveData<Event<Unit>> = factory.create()
    val phonePickerError: LiveData<Event<Unit>> = this._phonePickerError

    /**
     * Assigned only when a submit with a non-blank number is sent, and read later by
     * onVerifyClicked and onVerifySucceeded; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var requestOtpUiBinding: RequestOtpUiBinding

    fun onSubmitClicked(requestOtpUiBinding: RequestOtpUiBinding) {
        this.stateLoading()
        // A number of only spaces, such as "   ", counts as blank, so no request is sent; the
        // picker error fires and the state returns to idle.
        if (requestOtpUiBinding.phoneNumber.isBlank()) {
            this._phonePickerError.postValue(Event(Unit))
            this.stateIdle()
        } else {
            // Stored before the request goes out, so verification uses the same prefix id and
            // number that the code was sent to.
            this.requestOtpUiBinding = requestOtpUiBinding
            this.disposables.add(this.signUpManager.requestOneTimeAccessCode(
                DcaRequestOtp(
                    requestOtpUiBinding.phonePrefixId,
                    requestOtpUiBinding.phoneNumber
                )
            ).subscribe(this::onSubmitSucceeded, consumer@ { throwable ->
                throwable.message
                // Server error codes are passed to the view as a list event, and the state returns
                // to idle so the user can try again.
                this._serverErrors.postValue(Event((throwable as ServerThrowable).errors))
                this.stateIdle()
            })
            )
        }
    }

    /**
     * Leaves the loading state, then signals the view once to show code entry.
     */
    fun onSubmitSucceeded() {
        this.stateIdle()
        this._oneTimeAccessCode.postValue(Event(Unit))
    }

    /**
     * Uses the number and prefix from the last submit, not fresh input.
     */
    fun onVerifyClicked(oneTimeAccessCode: String) {
        this.stateLoading()
        this.disposables.add(this.userManager.updatePhone(
            this.requestOtpUiBinding.phoneNumber,
            this.requestOtpUiBinding.phonePrefixId,
            oneTimeAccessCode
        ).subscribe(this::onVerifySucceeded, consumer@ { throwable ->
            throwable.message
            this._serverErrors.postValue(Event((throwable as ServerThrowable).errors))
            this.stateIdle()
        })
        )
    }

    fun onVerifySucceeded() {
        // Braze gets the new number only after the server has accepted the code.
        this.brazeManager.setPhoneNumber(this.requestOtpUiBinding.phoneNumber)
        this._phoneUpdated.postValue(Event(Unit))
    }

    fun onViewCreated() {
        this.stateLoading()
        // zip emits only when both sources succeed; if either fails, the error branch sets the
        // error state and posts nothing.
        this.disposables.add(Single.zip(
            this.getCountryPhonePrefixesUseCase.getSingle(),
            this.userManager.fetchUser(),
            BiFunction { t1: CountryPhonePrefixes, t2: DcaUser ->
                PhoneInformationUiBinding(
                    t1,
                    t2.mobilePhone,
                    t2.mobilePhonePrefixId
                )
            }
        ).subscribe({ t: PhoneInformationUiBinding ->
            this._phoneInformation.postValue(Event(t))
            this.stateIdle()
        }, { throwable: Throwable ->
            throwable.message
            this.stateError()
        }))
    }
}
