/*
 * Drives account creation for three sign-up paths: voucher, lead or over-18, and the one served by
 * the AxaHp use case. Each click enters the loading state and builds account details from the UI
 * binding plus the current SMS and email consent. It then invokes the matching use case and keeps
 * the subscription in one shared CompositeDisposable. Success posts a successfulSignUp event, and
 * failure posts either server validation errors or the error state. onCreate and onDestroy bind
 * and release the contact preferences manager around the activity's life.
 */
package com.syrolio.viewmodels

import android.app.Activity

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData

import com.syrolio.base.BaseViewModel
import com.syrolio.dagger.dependency.ActivityScoped
import com.syrolio.extension.mapToAccountDetails
import com.syrolio.models.AccountDetailsUiBinding
import com.syrolio.usecase.CreateAxaHpAccountUseCase
import com.syrolio.usecase.CreateLeadOrOver18AccountUseCase
import com.syrolio.usecase.CreateVoucherAccountUseCase
import com.syrolio.usecase.UseCase
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.views.profile.ContactPreferencesManagerContract
import com.syrolio.webservice.entities.ActivationCodeType
import com.syrolio.webservice.entities.ContactPermissions
import com.syrolio.webservice.entities.DcaValidationError
import com.syrolio.webservice.entities.ValidationThrowable

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

@ActivityScoped
class CreateAccountViewModel
@Inject
constructor(
    private val contactPreferencesManager: ContactPreferencesManagerContract,
    private val createVoucherAccountUseCase: UseCase.RequestCompletable<CreateVoucherAccountUseCase.Params>,
    private val createLeadOrOver18AccountUseCase:
        UseCase.RequestCompletable<CreateLeadOrOver18AccountUseCase.Params>,
    private val createAxaHpAccountUseCase:
        UseCase.RequestCompletable<CreateAxaHpAccountUseCase.Params>,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable
) : BaseViewModel() {

    val _successfulSignUp = factory.create<Event<Unit>>()
    val successfulSignUp: LiveData<Event<Unit>> = _successfulSignUp

    private val _remoteErrors = factory.create<Event<List<DcaValidationError>>>()
    val remoteErrors: LiveData<Event<List<DcaValidationError>>> = _remoteErrors

    private val _contactPermissionsConsent = factory.create<Event<Unit>>()
    val contactPermissionsConsent: LiveData<Event<Unit>> = _contactPermissionsConsent

    // Clearing the shared disposables disposes every pending sign-up request, so no success or
    // error callback posts after the ViewModel is cleared. The method is public only so tests can
    // call it.
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    public override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun onCreate(activity: Activity) {
        // The callback posts a consent event each time the manager invokes it; onDestroy later
        // releases what initialise was given.
        contactPreferencesManager.initialise(activity, { _contactPermissionsConsent.postValue(Event(Unit)) })
    }

    fun onDestroy() {
        contactPreferencesManager.clearReferences()
    }

    // Consent is read at click time. Index 0 maps to SMS and index 1 to email, so the source must
    // hold at least two entries in that order.
    private fun getContactPermissions(): ContactPermissions {

        val signUpConsentValues = contactPreferencesManager.signUpConsentValues

        return ContactPermissions(
            contactMeViaSms = signUpConsentValues[0],
            contactMeViaEmail = signUpConsentValues[1]
        )
    }

    fun onSignUpButtonClicked(
        accountDetailsUiBinding: AccountDetailsUiBinding,
        requiresPayment: Boolean
    ) {
        stateLoading()

        // Adding the request to the composite ties its lifetime to onCleared. The details and
        // consent are mapped when invoke is called, not when the request completes.
        disposables.add(
            createVoucherAccountUseCase
                .invoke(
                    CreateVoucherAccountUseCase.Params(
                        accountDetails =
                            accountDetailsUiBinding.mapToAccountDetails(getContactPermissions()),
                        requiresPayment = requiresPayment
                    )
                )
                .subscribe({ _successfulSignUp.postValue(Event(Unit)) }) { error ->
                    when (error) {
                        is ValidationThrowable -> {
                            // Server-side field validation failures carry a list of errors, which
                            // is posted for the form to show instead of the generic error state.
                            _remoteErrors.postValue(Event(error.errors))
                        }
                        else -> {
                            // Every failure that is not a ValidationThrowable falls back to the
                            // error state.
                            stateError()
                        }
                    }
                }
        )
    }

    fun onLeadOrOver18SignUpButtonClicked(
        activationCodeType: ActivationCodeType,
        accountDetailsUiBinding: AccountDetailsUiBinding
    ) {
        stateLoading()

        // Unlike the other two paths, every failure here, validation errors included, goes to
        // stateError, and no remote errors are posted.
        disposables.add(
            createLeadOrOver18AccountUseCase
                .invoke(
                    CreateLeadOrOver18AccountUseCase
                        .Params(
                            activationCodeType = activationCodeType,
                            accountDetails =
                                accountDetailsUiBinding.mapToAccountDetails(getContactPermissions())
                        )
                )
                .subscribe({ _successfulSignUp.postValue(Event(Unit)) }, { stateError() })
        )
    }

    fun onAxaHpSignUpButtonClicked(accountDetailsUiBinding: AccountDetailsUiBinding) {
        stateLoading()

        // This follows the voucher path's flow without a payment flag, and validation errors again
        // go to remoteErrors.
        disposables.add(
            createAxaHpAccountUseCase
                .invoke(
                    CreateAxaHpAccountUseCase
                        .Params(
                            accountDetails =
                                accountDetailsUiBinding.mapToAccountDetails(getContactPermissions())
                        )
                )
                .subscribe({ _successfulSignUp.postValue(Event(Unit)) }) { error ->
                    when (error) {
                        is ValidationThrowable -> {
                            _remoteErrors.postValue(Event(error.errors))
                        }
                        else -> {
                            // Every failure that is not a ValidationThrowable ends in the error
                            // state.
                            stateError()
                        }
                    }
                }
        )
    }
}
