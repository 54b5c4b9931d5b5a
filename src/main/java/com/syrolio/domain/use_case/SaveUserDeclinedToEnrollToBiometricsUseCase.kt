/*
 * Records in the user session store that the user declined biometric enrolment.
 */
package com.syrolio.domain.use_case

import com.syrolio.datastore.sharedPref.UserSessionStore

class SaveUserDeclinedToEnrollToBiometricsUseCase(private val userSessionStore: UserSessionStore) {
    operator fun invoke() = userSessionStore.saveUserDeclinedToEnrollToBiometrics()
}
