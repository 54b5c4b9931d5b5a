/*
 * Turns a login failure into a LoginContentState error through BaseMapper, which is given the
 * default dispatcher. An ApiException is matched first by numeric code against a fixed table, then
 * by comparing its message with localized resource strings. NoInternetException becomes
 * NoInternetError, and any other Throwable becomes UnexpectedError.
 */
package com.syrolio.auth.login.ui.mappers

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import com.syrolio.auth.R
import com.syrolio.auth.login.ui.model.LoginContentState
import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.data.mappers.BaseMapper
import com.syrolio.domain.exceptions.ApiException
import com.syrolio.domain.exceptions.NoInternetException

import kotlinx.coroutines.CoroutineDispatcher

class LoginExceptionMapper(
    private val activity: FragmentActivity,
    @Dispatcher(DcaDispatchers.Default) private val defaultDispatcher: CoroutineDispatcher
    ) : BaseMapper<Throwable, LoginContentState>(defaultDispatcher) {

    /**
     * Codes answered directly; any other code falls back to message matching.
     */
    private val hashMapOfRelevantErrorCodes = hashMapOf<Int, LoginContentState.Error>().apply {
        put(WRONG_CREDENTIALS, LoginContentState.Error.WrongCredentials)
        put(FORCE_UPDATE, LoginContentState.Error.ForceUpdate)
        put(ACCOUNT_LOCKED, LoginContentState.Error.AccountLocked)
        put(DOCTOR_ATTEMPT_LOGIN_CONTENT, LoginContentState.Error.DoctorAttemptLoginContent)
    }

    /**
     * Uses the application context, so the lookup does not depend on the activity's state.
     */
    private fun loadString(@StringRes id: Int): String {
        return activity.applicationContext.getString(id)
    }

    private fun mapApiException(apiException: ApiException): LoginContentState {
        // A null code skips the table and goes straight to message matching.
        val errorCode = apiException.code?.toInt()

        return if (errorCode != null) {
            // For example, code 2012 gives AccountLocked, while 2003 is absent and lets the
            // message decide.
            if (hashMapOfRelevantErrorCodes.containsKey(errorCode)) {
                hashMapOfRelevantErrorCodes.getValue(errorCode)
            } else {
                mapApiExceptionMessage(apiException.message)
            }
        } else {
            mapApiExceptionMessage(apiException.message)
        }
    }

    /**
     * Uses exact, case-sensitive equality with the current locale's resource text, reloaded on
     * each check. A null or unmatched message gives ApiError.
     */
    private fun mapApiExceptionMessage(message: String?): LoginContentState {
        return if (message != null) {
            when {
                message == loadString(R.string.doctor_attempts_to_login) -> LoginContentState.Error.DoctorAttemptLoginContent
                message == loadString(R.string.sign_up_payment) -> LoginContentState.Error.PaymentRequired
                message == loadString(R.string.dialog_select_plan_title) -> LoginContentState.Error.AccountIncomplete
                else -> LoginContentState.Error.ApiError
            }
        } else {
            LoginContentState.Error.ApiError
        }
    }

    /**
     * BaseMapper's mapping hook; an ApiException with no table code and no known message still
     * ends as ApiError, not UnexpectedError.
     */
    override fun Throwable.toMappedEntity(): LoginContentState {
        return when (this) {
            is ApiException -> mapApiException(this)
            is NoInternetException -> LoginContentState.Error.NoInternetError
            else -> LoginContentState.Error.UnexpectedError
        }
    }

    companion object {
        private const val WRONG_CREDENTIALS = 2002
        private const val FORCE_UPDATE = 3002
        private const val ACCOUNT_LOCKED = 2012
        private const val DOCTOR_ATTEMPT_LOGIN_CONTENT = 4001
    }
}
