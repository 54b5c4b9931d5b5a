/*
 * Reads from the user session store whether the user declined biometric enrolment.
 */
package com.syrolio.domain.use_case

import com.syrolio.datastore.sharedPref.UserSessionStore

class GetIfUserDeclinedToEnrollToBiometricsUseCase(private val userSessionStore: UserSessionStore) {
    operator fun invoke(): Boolean = userSessionStore.getIfUserDeclinedToEnrollToBiometrics()
}
