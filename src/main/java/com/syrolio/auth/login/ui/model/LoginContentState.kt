package com.syrolio.auth.login.ui.model

/**
 * What the login form area shows: the form, the loader, or the form with an error.
 */
sealed class LoginContentState {
    object Idle : LoginContentState()

    object Loading : LoginContentState()

    sealed class Error : LoginContentState() {
        object WrongCredentials : Error()
        object AccountLocked : Error()
        object ForceUpdate : Error()
        object DoctorAttemptLoginContent : Error()
        object PaymentRequired : Error()
        object AccountIncomplete : Error()
        object TooManyBadAttempts : Error()
        object NoInternetError : Error()
        object ApiError : Error()
        object UnexpectedError : Error()
    }
}
