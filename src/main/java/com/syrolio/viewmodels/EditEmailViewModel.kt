/*
 * Drives an email-change screen. onCreate loads the user and remembers its email, and
 * onEmailTextChanged reports whether the typed text differs from that email. onSaveButtonClicked
 * checks both input fields and signals when they pass, and onPasswordConfirmed sends the
 * normalized email and a password to the user manager. Results reach the view only through the
 * Event-wrapped LiveData streams below. currentEmail is the one piece of state shared between
 * loading and the change check.
 */
package com.syrolio.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.syrolio.R
import com.syrolio.analytics.braze.BrazeManager
import com.syrolio.base.BaseViewModel
import com.syrolio.customcontrols.DcaGreyEditText
import com.syrolio.managers.UserManagerContract
import com.syrolio.models.ServerThrowable
import com.syrolio.util.Event
import com.syrolio.util.MutableLiveDataFactory
import com.syrolio.util.ValidatorUtils
import com.syrolio.webservice.entities.DcaUser
import com.syrolio.webservice.utils.ServerConstants
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

class EditEmailViewModel @Inject constructor(
    private val userManager: UserManagerContract,
    private val brazeManager: BrazeManager,
    factory: MutableLiveDataFactory,
    private val disposables: CompositeDisposable
) : BaseViewModel() {

    private val _user: MutableLiveData<Event<DcaUser>> = factory.create()
    val user: LiveData<Event<DcaUser>>
        get() = _user

    private val _emailDifferent: MutableLiveData<Event<Boolean>> = factory.create()
    val emailDifferent: LiveData<Event<Boolean>>
        get() = _emailDifferent

    private val _emailsMatching: MutableLiveData<Event<Unit>> = factory.create()
    val emailsMatching: LiveData<Event<Unit>>
        get() = _emailsMatching

    private val _emailUpdated: MutableLiveData<Event<Unit>> = factory.create()
    val emailUpdated: LiveData<Event<Unit>>
        get() = _emailUpdated

    private val _serverErrors: MutableLiveData<Event<List<ServerConstants.Error>>> = factory.create()
    val serverErrors: LiveData<Event<List<ServerConstants.Error>>>
        get() = _serverErrors

    /**
     * Stays null until fetchUser succeeds in onCreate, and onEmailTextChanged reads a null value
     * as unchanged.
     */
    private var currentEmail: String? = null

    private fun hasEmailChanged(currentEmailValue: String, newEmailValue: String) =
        !currentEmailValue.trim().equals(newEmailValue.trim())

    private fun areEmailsMatching(
        emailEditText: DcaGreyEditText,
        confirmEmailEditText: DcaGreyEditText
    ): Boolean {
        // The result is taken before any error text is set, so the messages never change what is
        // returned, and a matching pair sets no error here.
        val matchingEmails = emailEditText.matches(confirmEmailEditText)

        // An empty confirm field gets its own message, checked ahead of the mismatch message.
        if (confirmEmailEditText.isEmpty()) {
            confirmEmailEditText.error = emailEditText.context.getString(R.string.profile_confirm_empty_error_msg)
        } else if (!emailEditText.matches(confirmEmailEditText)) {
            confirmEmailEditText.error = confirmEmailEditText.context.getString(R.string.profile_confirm_error_msg)
        }

        return matchingEmails
    }

    private fun areValidFields(
        emailEditText: DcaGreyEditText,
        confirmEmailEditText: DcaGreyEditText
    ): Boolean {
        // Both checks are stored before the && so areEmailsMatching still runs when the email is
        // invalid, and both fields can show their errors at once.
        val isValidEmail = ValidatorUtils.validateEmail(emailEditText)
        val isEmailsMatching = areEmailsMatching(emailEditText, confirmEmailEditText)
        return isValidEmail && isEmailsMatching
    }

    fun onCreate() {
        stateLoading()
        disposables.add(userManager.fetchUser().subscribe({
            currentEmail = it.email
            _user.postValue(Event(it))
            stateIdle()
        }, {
            it.message
            stateError()
        }))
    }

    fun onEmailTextChanged(newEmail: String) {
        // Before the user has loaded, the typed text is compared with itself, so false is posted.
        val currentEmailValue = currentEmail ?: newEmail
        if (hasEmailChanged(currentEmailValue, newEmail))
            _emailDifferent.postValue(Event(true))
        else
            _emailDifferent.postValue(Event(false))
    }

    fun onPasswordConfirmed(emailText: String, password: String) {
        stateLoading()
        // Trimmed and lowercased with the root locale. The same value goes to the server and to
        // Braze.
        val email = emailText.trim().lowercase(Locale.ROOT)
        disposables.add(
            userManager.updateEmail(email, password)
                .subscribe({
                    brazeManager.setEmail(email)
                    _emailUpdated.postValue(Event(Unit))
                }, {
                    it.message
                    // The failure is cast to ServerThrowable to read its error list for the view.
                    // The loading state is cleared only in this branch, not on success.
                    _serverErrors.postValue(Event((it as ServerThrowable).errors))
                    stateIdle()
                })
        )
    }

    fun onSaveButtonClicked(emailEditText: DcaGreyEditText, confirmEmailEditText: DcaGreyEditText) {
        if (areValidFields(emailEditText, confirmEmailEditText))
            // Nothing is posted when validation fails, so the error texts set during validation
            // are the only feedback.
            _emailsMatching.postValue(Event(Unit))
    }

    companion object {
        private const val TAG = "EditEmailViewModel"

        /**
         * What follows a saved email: Braze gets it and the screen is told.
         */
        @JvmStatic
        fun handleEmailSaved(viewModel: EditEmailViewModel, email: String) {
            // Uses the email exactly as given, without the trim and root-locale lowercasing that
            // onPasswordConfirmed applies.
            viewModel.brazeManager.setEmail(email)
            viewModel._emailUpdated.postValue(Event(Unit))
        }
    }
}
